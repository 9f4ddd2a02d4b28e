package com.ixvovo.mmrmbase.model.backend.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of a task completion (mission/app_complete, mission/transaction_check): the tasks
 * it completed and the milestones the member reached with it.
 */
public class MissionTransactionInformationBean {
    private List<Integer> task_ids;
    private List<Integer> milestone_ids;

    public List<Integer> getTask_ids() {
        return task_ids == null ? new ArrayList<>() : task_ids;
    }

    public List<Integer> getMilestone_ids() {
        return milestone_ids == null ? new ArrayList<>() : milestone_ids;
    }
}
