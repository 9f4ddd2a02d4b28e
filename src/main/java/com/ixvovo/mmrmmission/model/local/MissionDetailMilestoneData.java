/*
 * Holder for the one milestone the mission detail shows. Each field has a plain getter and setter
 * with no checks. The String and list getters return an empty string or a new empty list in place
 * of null. Nothing here derives progress from the task rows; both counts are stored as given.
 */
package com.ixvovo.mmrmmission.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone the mission detail shows: its title and description, the member's completed
 * tasks of the tasks that complete it, and its task rows.
 */
public class MissionDetailMilestoneData {
    private int milestoneId;
    private String milestoneTitle;
    private String milestoneDescription;
    /**
     * Stored apart from milestoneTasks. Setting the task rows does not update this count, so
     * whoever fills the object keeps the two in step.
     */
    private int milestoneTaskProgressCount;
    /**
     * Not checked against the progress count: a progress of 4 against an amount of 3 is kept
     * unchanged.
     */
    private int milestoneTaskCompleteAmount;
    private List<MissionDetailMilestoneTaskData> milestoneTasks;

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

    public String getMilestoneDescription() {
        return milestoneDescription == null ? "" : milestoneDescription;
    }

    public void setMilestoneDescription(String milestoneDescription) {
        this.milestoneDescription = milestoneDescription;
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

    /**
     * When unset, this returns a new empty list on each call, so add rows through
     * setMilestoneTasks rather than to the returned list.
     */
    public List<MissionDetailMilestoneTaskData> getMilestoneTasks() {
        return milestoneTasks == null ? new ArrayList<>() : milestoneTasks;
    }

    public void setMilestoneTasks(List<MissionDetailMilestoneTaskData> milestoneTasks) {
        this.milestoneTasks = milestoneTasks;
    }
}
