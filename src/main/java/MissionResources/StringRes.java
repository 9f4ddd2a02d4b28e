/*
 * Republishes string resource ids of the mission screens from the app's R class as constants. Most
 * of them hold route or fragment path names that navigation code resolves, plus one message-named
 * field.
 */
package MissionResources;

import com.hanlin.app.R;

/**
 * Strings and routes of the mission screens.
 */
public final class StringRes {
    public static final int missionListWithoutCategory = R.string.missionListWithoutCategory;
    public static final int missionListWithCategory = R.string.missionListWithCategory;
    public static final int myMissionRoute = R.string.myMissionRoute;
    public static final int myAchievementRoute = R.string.myAchievementRoute;
    public static final int routeMissionDetail = R.string.routeMissionDetail;
    /**
     * Despite its name, loginMessage reads the mission_path string resource, so callers receive
     * that string's id.
     */
    public static final int loginMessage = R.string.mission_path;
    public static final int module_mission_milestone_detail_fragment = R.string.module_mission_milestone_detail_fragment;
    public static final int module_mission_milestone_task_reward_fragment = R.string.module_mission_milestone_task_reward_fragment;
    public static final int module_mission_task_detail_fragment = R.string.module_mission_task_detail_fragment;
    public static final int taskInformationRoute = R.string.taskInformationRoute;
    public static final int taskProgressRoute = R.string.taskProgressRoute;
    public static final int route_task_detail = R.string.route_task_detail;
}
