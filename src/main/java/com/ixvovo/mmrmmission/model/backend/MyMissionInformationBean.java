package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's progress on a mission (mission/my_mission_information): the milestone reached now,
 * each milestone's tasks, and the mission's totals: tasks completed of all tasks (the "unique"
 * progress type) and completions of all completions needed (the "sum" type).
 */
public class MyMissionInformationBean {
    private int mission_id;
    private int current_milestone_id;
    private List<MyMissionMilestoneBean> milestones;
    private int mission_task_amount;
    private int mission_task_count;
    private int mission_task_progress_amount;
    private int mission_task_progress_count;

    public int getMission_id() {
        return mission_id;
    }

    public int getCurrent_milestone_id() {
        return current_milestone_id;
    }

    public List<MyMissionMilestoneBean> getMilestones() {
        return milestones == null ? new ArrayList<>() : milestones;
    }

    public int getMissionTaskAmount() {
        return mission_task_amount;
    }

    public int getMissionTaskCount() {
        return mission_task_count;
    }

    public int getMissionTaskProgressAmount() {
        return mission_task_progress_amount;
    }

    public int getMissionTaskProgressCount() {
        return mission_task_progress_count;
    }

    /**
     * The milestone the member is on (current_milestone_id); the first one when none matches.
     */
    public MyMissionMilestoneBean getCurrentMyMilestone() {
        for (MyMissionMilestoneBean milestone : getMilestones()) {
            if (milestone.getMilestone_id() == current_milestone_id) {
                return milestone;
            }
        }
        return getMilestones().isEmpty() ? new MyMissionMilestoneBean() : getMilestones().get(0);
    }
}
