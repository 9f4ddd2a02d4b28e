/*
 * Model of what the mission detail screen shows; every field has a setter. It holds the mission's
 * fields, the member's task counts, the current milestone, and lists for the milestone overview
 * and the reward progress. The String and list getters return an empty string or a new empty list
 * in place of null. milestoneData starts as an empty milestone instead.
 * getMilestoneRewardProgressCount is computed from the reward progress list on each call, so it
 * follows whatever list was last set.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * What the mission detail shows: the mission (title, period, status, content, meta, progress
 * images), the member's task progress, the overview of its milestones, the current milestone and
 * its rewards.
 */
public class MissionDetailData {
    private int missionId;
    private String missionTitle;
    private String startDatetime;
    private String endDatetime;
    private List<KeyValueBean> meta;
    private List<FeatureImage> missionProgressImages;
    private String missionStatus;
    private String missionContent;
    /**
     * Paired with missionTaskCompleteCount. Neither setter checks that the count stays within the
     * amount, so a count of 6 with an amount of 5 is kept as given.
     */
    private int missionTaskAmount;
    private int missionTaskCompleteCount;
    /**
     * Created up front, so getMilestoneData returns an empty milestone rather than null before
     * setMilestoneData is called.
     */
    private MissionDetailMilestoneData milestoneData = new MissionDetailMilestoneData();
    private List<MissionDetailMilestoneOverviewData> milestoneOverviewData;
    /**
     * Set on its own. Nothing ties it to the size of rewardProgressDataList, whereas the reached
     * count is computed from that list.
     */
    private int milestoneRewardCompleteAmount;
    private List<MissionDetailMilestoneProgressData> rewardProgressDataList;

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public String getMissionTitle() {
        return missionTitle == null ? "" : missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getStartDatetime() {
        return startDatetime == null ? "" : startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getEndDatetime() {
        return endDatetime == null ? "" : endDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public List<KeyValueBean> getMeta() {
        // The empty list returned for a null field is new on each call, so items added to it are
        // lost; store a list through setMeta.
        return meta == null ? new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public List<FeatureImage> getMissionProgressImages() {
        return missionProgressImages == null ? new ArrayList<>() : missionProgressImages;
    }

    public void setMissionProgressImages(List<FeatureImage> missionProgressImages) {
        this.missionProgressImages = missionProgressImages;
    }

    public String getMissionStatus() {
        return missionStatus == null ? "" : missionStatus;
    }

    public void setMissionStatus(String missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getMissionContent() {
        return missionContent == null ? "" : missionContent;
    }

    public void setMissionContent(String missionContent) {
        this.missionContent = missionContent;
    }

    public int getMissionTaskAmount() {
        return missionTaskAmount;
    }

    public void setMissionTaskAmount(int missionTaskAmount) {
        this.missionTaskAmount = missionTaskAmount;
    }

    public int getMissionTaskCompleteCount() {
        return missionTaskCompleteCount;
    }

    public void setMissionTaskCompleteCount(int missionTaskCompleteCount) {
        this.missionTaskCompleteCount = missionTaskCompleteCount;
    }

    public MissionDetailMilestoneData getMilestoneData() {
        return milestoneData;
    }

    public void setMilestoneData(MissionDetailMilestoneData milestoneData) {
        // Accepts null. The getter has no fallback for this field, so after a null here
        // getMilestoneData returns null.
        this.milestoneData = milestoneData;
    }

    public List<MissionDetailMilestoneOverviewData> getMilestoneOverviewData() {
        return milestoneOverviewData == null ? new ArrayList<>() : milestoneOverviewData;
    }

    public void setMilestoneOverviewData(List<MissionDetailMilestoneOverviewData> milestoneOverviewData) {
        this.milestoneOverviewData = milestoneOverviewData;
    }

    public int getMilestoneRewardCompleteAmount() {
        return milestoneRewardCompleteAmount;
    }

    public void setMilestoneRewardCompleteAmount(int milestoneRewardCompleteAmount) {
        this.milestoneRewardCompleteAmount = milestoneRewardCompleteAmount;
    }

    public List<MissionDetailMilestoneProgressData> getRewardProgressDataList() {
        return rewardProgressDataList == null ? new ArrayList<>() : rewardProgressDataList;
    }

    public void setRewardProgressDataList(List<MissionDetailMilestoneProgressData> rewardProgressDataList) {
        this.rewardProgressDataList = rewardProgressDataList;
    }

    /**
     * The number of the milestone's rewards the member has reached.
     */
    public int getMilestoneRewardProgressCount() {
        // Counts the entries whose isComplete is true. For example, three rewards that are
        // reached, not reached and reached give 2, and an unset list gives 0.
        int count = 0;
        // Goes through the getter, so a null list is walked as an empty one instead of throwing.
        for (MissionDetailMilestoneProgressData data : getRewardProgressDataList()) {
            if (data.isComplete()) {
                count++;
            }
        }
        return count;
    }
}
