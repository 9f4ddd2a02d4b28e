/*
 * Wraps the task list of the task information response and adds a check for getting no tasks back.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/task_information: the tasks found.
 */
public class TaskInformationResponse extends BaseResponse<List<TaskInformationBean>> {
    /**
     * True both when the data is null and when it is an empty list.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
