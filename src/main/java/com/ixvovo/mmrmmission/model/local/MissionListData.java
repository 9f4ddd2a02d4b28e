package com.ixvovo.mmrmmission.model.local;

import android.content.Context;
import android.text.TextUtils;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;
import java.text.SimpleDateFormat;

/**
 * One card of the mission list, made from the mission: its image (the first progress image),
 * title, description, period and status.
 */
public class MissionListData {

    public MissionListData(Context context, MissionInformationBean bean) {
        this.missionId = bean.getMission_id();
        this.missionTitle = bean.getTitle();
        this.missionDescription = bean.getDescription();
        this.missionDuration = buildDuration(context, bean);
        this.imageUrl = bean.getImages().isEmpty() ? "" : bean.getImages().get(0).getUrl();
        this.status = bean.getStatus();
    }
    private int missionId;
    private String missionTitle;
    private String missionDescription;
    private String missionDuration;
    private String imageUrl;
    private String status;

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

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    /**
     * A mission that has not started yet is shown masked.
     */
    public boolean isUnopened() {
        return TextUtils.equals(status, "unopened");
    }

    /**
     * The status shown on the card's mask: "coming soon", "ended", nothing while it runs.
     */
    public String getStatusName(Context context) {
        if (TextUtils.equals(status, "unopened")) {
            return context.getString(R.string.mission_status_unopened);
        }
        if (TextUtils.equals(status, "finished")) {
            return context.getString(R.string.mission_status_finished);
        }
        return "";
    }

    /**
     * The mission's period as "start - end" in the display format of mission_duration_datetimeformat.
     */
    static String buildDuration(Context context, MissionInformationBean bean) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.mission_duration_datetimeformat));
        return context.getString(R.string.mission_duration,
                Utility.getDisplayDateFromResponse(context, bean.getStart_datetime(), format),
                Utility.getDisplayDateFromResponse(context, bean.getEnd_datetime(), format));
    }
}
