package com.ixvovo.mmrmmission.model.backend;

import util.AmountParser;

/**
 * The member's progress on one task of a milestone: how often it was completed and the progress
 * amount gathered (accumulative tasks).
 */
public class MyMissionTaskProgressBean {
    private int task_id;
    private String complete_count;
    private String progress_amount;

    public int getTask_id() {
        return task_id;
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public String getProgress_amount() {
        return progress_amount == null ? "" : progress_amount;
    }

    /**
     * The complete count as a number ("1,200" gives 1200; 0 when empty).
     */
    public int getCompleteCountNumeric() {
        return AmountParser.parse(complete_count);
    }

    /**
     * The progress amount as a number ("1,200" gives 1200; 0 when empty).
     */
    public int getProgressAmountNumeric() {
        return AmountParser.parse(progress_amount);
    }
}
