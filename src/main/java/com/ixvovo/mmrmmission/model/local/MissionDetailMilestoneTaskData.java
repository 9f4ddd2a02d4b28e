/*
 * Carries one task row's values as a mutable bean filled through setters. The getters turn a null
 * title or description into "" and a null feature image into a new empty FeatureImage, so the row
 * binder can use them without null checks.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One task row of the milestone on the mission detail: the task, its image, and the member's
 * progress of the amount that completes it.
 */
public class MissionDetailMilestoneTaskData {
    private int taskId;
    private String taskTitle;
    private String taskDescription;
    /**
     * taskComplete and taskProgress are plain ints that stay 0 until their setters run; nothing
     * here relates or bounds the two.
     */
    private int taskComplete;
    private int taskProgress;
    private FeatureImage taskFeatureImage;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle == null ? "" : taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskDescription() {
        return taskDescription == null ? "" : taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public int getTaskComplete() {
        return taskComplete;
    }

    public void setTaskComplete(int taskComplete) {
        this.taskComplete = taskComplete;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public FeatureImage getTaskFeatureImage() {
        // With no image set, each call builds a new FeatureImage, so changes made to the returned
        // object are not stored here.
        return taskFeatureImage == null ? new FeatureImage() : taskFeatureImage;
    }

    public void setTaskFeatureImage(FeatureImage taskFeatureImage) {
        this.taskFeatureImage = taskFeatureImage;
    }
}
