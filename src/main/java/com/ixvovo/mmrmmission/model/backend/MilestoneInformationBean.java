package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A milestone as mission/milestone_information sends it: its title and description, its tasks
 * and the rewards it gives at each complete count.
 */
public class MilestoneInformationBean {
    private int milestone_id;
    private String title;
    private String description;
    private List<Integer> tasks;
    private List<MilestoneRewardBean> milestone_rewards;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public List<Integer> getTasks() {
        return tasks == null ? new ArrayList<>() : tasks;
    }

    public List<MilestoneRewardBean> getMilestone_rewards() {
        return milestone_rewards == null ? new ArrayList<>() : milestone_rewards;
    }
}
