package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * A mission task as the mission API (mission/task_information) sends it.
 */
public class TaskInformationBean {
    private int task_id;
    private String task_type;
    private String title;

    public int getTask_id() {
        return task_id;
    }

    public String getTask_type() {
        return task_type == null ? "" : task_type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
