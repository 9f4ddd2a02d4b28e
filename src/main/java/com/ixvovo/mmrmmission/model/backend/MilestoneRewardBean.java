package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;
import util.AmountParser;

/**
 * One reward of a milestone: the complete count that earns it, whether its stock is limited and
 * still has some, and what it gives.
 */
public class MilestoneRewardBean {
    private int milestone_reward_id;
    private String complete_count;
    private boolean has_reward_limit;
    private boolean reward_stock;
    private MissionRewardInfoBean reward_info;

    public int getMilestone_reward_id() {
        return milestone_reward_id;
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public boolean isHas_reward_limit() {
        return has_reward_limit;
    }

    public boolean isReward_stock() {
        return reward_stock;
    }

    public MissionRewardInfoBean getReward_info() {
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    /**
     * The complete count as a number ("1,200" gives 1200; 0 when empty).
     */
    public int getCompleteCountNumeric() {
        return AmountParser.parse(complete_count);
    }
}
