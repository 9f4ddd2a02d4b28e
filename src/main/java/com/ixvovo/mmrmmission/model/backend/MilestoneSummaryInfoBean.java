package com.ixvovo.mmrmmission.model.backend;

/**
 * One milestone of a mission in the mission's summary: its id, title and the number of tasks
 * that complete it.
 */
public class MilestoneSummaryInfoBean {
    private int milestone_id;
    private String title;
    private int task_amount;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTask_amount() {
        return task_amount;
    }
}
