package com.ixvovo.mmrmmission.model.backend;

/**
 * One completion of a task by the member (mission/my_task_history).
 */
public class MyTaskHistoryBean {
    private String complete_datetime;
    private String progress_amount;

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    public String getProgress_amount() {
        return progress_amount == null ? "" : progress_amount;
    }
}
