package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;
import util.AmountParser;

/**
 * The member's state of one milestone of a mission (mission/my_mission_information).
 */
public class MyMissionMilestoneBean {
    private int milestone_id;
    private Task task;

    public int getMilestone_id() {
        return milestone_id;
    }

    public Task getTask() {
        return task == null ? new Task() : task;
    }

    /**
     * The member's tasks of the milestone: how many are completed, and the progress of each.
     */
    public static class Task {
        private String complete_count;
        private List<MyMissionTaskProgressBean> progress;

        public String getComplete_count() {
            return complete_count == null ? "" : complete_count;
        }

        /**
         * The number of completed tasks as a number (0 when empty).
         */
        public int getCompleteCountNumeric() {
            return AmountParser.parse(complete_count);
        }

        public List<MyMissionTaskProgressBean> getProgress() {
            return progress == null ? new ArrayList<>() : progress;
        }
    }
}
