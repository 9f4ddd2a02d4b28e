/*
 * Republishes the layout resource ids that the mission screens inflate from the app's R class as
 * constants. Most field names repeat the layout file name exactly, while a few use a shorter
 * camel-case name instead. A renamed layout file therefore has to be changed both in the resource
 * and on the right-hand side here.
 */
package MissionResources;

import com.hanlin.app.R;

/**
 * Layouts of the mission screens.
 */
public final class LayoutRes {
    /**
     * missionActivityLayout and fragmentMissionList are camel-case aliases of the mission_activity
     * and fragment_mission_list layouts.
     */
    public static final int missionActivityLayout = R.layout.mission_activity;
    public static final int fragmentMissionList = R.layout.fragment_mission_list;
    public static final int fragment_mission_with_category_list = R.layout.fragment_mission_with_category_list;
    public static final int fragment_my_mission_list = R.layout.fragment_my_mission_list;
    public static final int mission_list_item = R.layout.mission_list_item;
    public static final int my_mission_list_item = R.layout.my_mission_list_item;
    public static final int achievement_list_item = R.layout.achievement_list_item;
    /**
     * The field keeps the layout file's exact spelling, because the constant must match the
     * resource name character for character to compile.
     */
    public static final int mission_activity_achivement_mychievement = R.layout.mission_activity_achivement_mychievement;
    public static final int mission_activity_mission_detail_content = R.layout.mission_activity_mission_detail_content;
    public static final int mission_layout_milestoneinfo = R.layout.mission_layout_milestoneinfo;
    public static final int mission_layout_milestoneprogress = R.layout.mission_layout_milestoneprogress;
    public static final int mission_layout_rewardprogress = R.layout.mission_layout_rewardprogress;
    public static final int mission_activity_information_content = R.layout.mission_activity_information_content;
    public static final int fragment_task_information = R.layout.fragment_task_information;
    public static final int task_information_detail = R.layout.task_information_detail;
    public static final int task_information_html = R.layout.task_information_html;
    public static final int empty_view = R.layout.empty_view;
    public static final int fragment_task_progress = R.layout.fragment_task_progress;
    public static final int task_progress_header = R.layout.task_progress_header;
    public static final int task_progress_history_item = R.layout.task_progress_history_item;
    public static final int mission_popup_select_milestone_content = R.layout.mission_popup_select_milestone_content;
    public static final int mission_popup_select_milestone_header = R.layout.mission_popup_select_milestone_header;
    public static final int task_optional_title_item = R.layout.task_optional_title_item;
    public static final int task_separator_item = R.layout.task_separator_item;
    public static final int task_title_item = R.layout.task_title_item;
    public static final int milestone_optional_title_item = R.layout.milestone_optional_title_item;
    public static final int milestone_title_item = R.layout.milestone_title_item;
    /**
     * activityTaskDetail and missionProgressView are shorter aliases of
     * mission_activity_task_detail and mission_view_progress, so the field name alone does not
     * reveal the file.
     */
    public static final int activityTaskDetail = R.layout.mission_activity_task_detail;
    public static final int missionProgressView = R.layout.mission_view_progress;
    public static final int activity_milestone_progress_detail = R.layout.activity_milestone_progress_detail;
}
