package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

import timber.log.Timber;

/**
 * The mission module's analytics events (the list's tabs, mission taps, the detail's information,
 * task and reward taps); no analytics service is in the build, so each event is logged.
 */
public class MissionModuleEventHelper {

    private static volatile MissionModuleEventHelper sInstance;

    public static MissionModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void openMissionList() {
        Timber.d("event open_mission_list");
    }

    public void openMyMission() {
        Timber.d("event open_my_mission");
    }

    public void openMyAchievement() {
        Timber.d("event open_my_achievement");
    }

    public void missionClickMission(MissionInformationBean mission) {
        Timber.d("event mission_click_mission id=%s title=%s", mission.getMission_id(), mission.getTitle());
    }

    public void missionClickDetailInformation(MissionDetailData mission) {
        Timber.d("event mission_click_detail_information id=%s", mission.getMissionId());
    }

    public void missionClickTask(MissionDetailData mission, int taskId) {
        Timber.d("event mission_click_task id=%s task_id=%s", mission.getMissionId(), taskId);
    }

    public void missionClickProgressReward(MissionDetailData mission, int milestoneId, int milestoneRewardId) {
        Timber.d("event mission_click_progress_reward id=%s milestone_id=%s reward_id=%s",
                mission.getMissionId(), milestoneId, milestoneRewardId);
    }
}
