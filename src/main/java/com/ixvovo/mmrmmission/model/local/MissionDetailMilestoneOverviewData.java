/*
 * Holds one milestone's values for the mission detail as a mutable bean: the caller fills it
 * through the setters and the view reads them back through the getters. The getters replace a null
 * title, previous title or status with "", and a null task progress list with a new empty list, so
 * the view never has to check for null.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One milestone in the mission detail's overview: its title (and the one before it), the member's
 * completed tasks of its task amount, its task progress and its status ("finished",
 * "in_progress", else "locked").
 */
public class MissionDetailMilestoneOverviewData {
    private int milestoneId;
    private String milestoneTitle;
    private String previousTitle;
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;
    private List<MyMissionTaskProgressBean> milestoneTaskProgress;
    /**
     * status starts as "locked", so a milestone whose status is never set reads as locked. Passing
     * null to setStatus makes getStatus return "" rather than "locked".
     */
    private String status = "locked";

    public int getMilestoneId() {
        return milestoneId;
    }

    public void setMilestoneId(int milestoneId) {
        this.milestoneId = milestoneId;
    }

    public String getMilestoneTitle() {
        return milestoneTitle == null ? "" : milestoneTitle;
    }

    public void setMilestoneTitle(String milestoneTitle) {
        this.milestoneTitle = milestoneTitle;
    }

    public String getPreviousTitle() {
        return previousTitle == null ? "" : previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
    }

    public int getMilestoneTaskProgressCount() {
        return milestoneTaskProgressCount;
    }

    public void setMilestoneTaskProgressCount(int milestoneTaskProgressCount) {
        this.milestoneTaskProgressCount = milestoneTaskProgressCount;
    }

    public int getMilestoneTaskCompleteAmount() {
        return milestoneTaskCompleteAmount;
    }

    public void setMilestoneTaskCompleteAmount(int milestoneTaskCompleteAmount) {
        this.milestoneTaskCompleteAmount = milestoneTaskCompleteAmount;
    }

    public List<MyMissionTaskProgressBean> getMilestoneTaskProgress() {
        // When no list was set, each call returns a fresh empty ArrayList. Items added to that
        // returned list are not kept in this bean; pass a list to setMilestoneTaskProgress to keep
        // changes.
        return milestoneTaskProgress == null ? new ArrayList<>() : milestoneTaskProgress;
    }

    public void setMilestoneTaskProgress(List<MyMissionTaskProgressBean> milestoneTaskProgress) {
        this.milestoneTaskProgress = milestoneTaskProgress;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
