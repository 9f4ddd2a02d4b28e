/*
 * Sends the mission module's analytics events to Firebase Analytics through one lazily created
 * shared instance. Each public method names a fixed event and fills a Bundle. The three tab events
 * send an empty Bundle, and a list tap sends the mission's id and title. The detail events start
 * from missionBundle's mission id and add a task, milestone or reward id. logEvent passes the name
 * and bundle to the FirebaseAnalytics instance of the application context.
 */
package com.ixvovo.mmrmmission.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

/**
 * Records the mission module's analytics events (the list's tabs, mission taps, the detail's
 * information, task and reward taps) with Firebase Analytics.
 */
public class MissionModuleEventHelper {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile MissionModuleEventHelper sInstance;

    public static MissionModuleEventHelper getInstance() {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (MissionModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void openMissionList() {
        logEvent("open_mission_list", new Bundle());
    }

    public void openMyMission() {
        logEvent("open_my_mission", new Bundle());
    }

    public void openMyAchievement() {
        logEvent("open_my_achievement", new Bundle());
    }

    public void missionClickMission(MissionInformationBean mission) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", mission.getMission_id());
        bundle.putString("title", mission.getTitle());
        logEvent("mission_click_mission", bundle);
    }

    public void missionClickDetailInformation(MissionDetailData mission) {
        logEvent("mission_click_detail_information", missionBundle(mission));
    }

    public void missionClickTask(MissionDetailData mission, int taskId) {
        Bundle bundle = missionBundle(mission);
        bundle.putInt("task_id", taskId);
        logEvent("mission_click_task", bundle);
    }

    public void missionClickProgressReward(MissionDetailData mission, int milestoneId, int milestoneRewardId) {
        Bundle bundle = missionBundle(mission);
        bundle.putInt("milestone_id", milestoneId);
        bundle.putInt("reward_id", milestoneRewardId);
        logEvent("mission_click_progress_reward", bundle);
    }

    /**
     * Detail events store the mission id under "id", the same key the list tap uses for its
     * mission id.
     */
    private static Bundle missionBundle(MissionDetailData mission) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", mission.getMissionId());
        return bundle;
    }

    private void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
