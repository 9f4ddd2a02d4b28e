/*
 * Builds a card for the member's missions from a MissionInformationBean. The constructor copies
 * the id, title and description and formats the period once. progress and complete stay 0 until
 * their setters run, which can happen after the card is built. The getters give "" for a null
 * text, and getProgressText formats the two counts through a string resource.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import java.text.SimpleDateFormat;

/**
 * One card of the member's missions, made from the mission: its title, description and period,
 * and the member's progress (set when mission/my_mission_information answers).
 */
public class MyMissionListData {

    public MyMissionListData(Context context, MissionInformationBean bean) {
        this.missionId = bean.getMission_id();
        this.missionTitle = bean.getTitle();
        this.missionDescription = bean.getDescription();
        // Uses the mission list card's formatter, so both cards show the same start and end text
        // for the same mission.
        this.missionDuration = MissionListData.buildDuration(context, bean);
    }
    private int missionId;
    private String missionTitle;
    private String missionDescription;
    private String missionDuration;
    private int progress;
    private int complete;

    public int getMissionId() {
        return missionId;
    }

    public String getMissionTitle() {
        return missionTitle == null ? "" : missionTitle;
    }

    public String getMissionDescription() {
        return missionDescription == null ? "" : missionDescription;
    }

    public String getMissionDuration() {
        return missionDuration == null ? "" : missionDuration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    /**
     * The progress as "progress/complete".
     */
    public String getProgressText(Context context) {
        // The counts fill the resource's format arguments in the order progress, then complete.
        // Before the setters run both are 0, so the text then shows 0 of 0.
        return context.getString(R.string.mission_progress_text, progress, complete);
    }
}
