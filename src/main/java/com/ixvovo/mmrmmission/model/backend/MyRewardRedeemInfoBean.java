package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's redeem status of the rewards of one milestone (mission/my_reward_redeem_status).
 */
public class MyRewardRedeemInfoBean {
    private int id;
    private List<MyRewardRedeemStatusBean> my_reward_redeem_status;

    public int getId() {
        return id;
    }

    public List<MyRewardRedeemStatusBean> getMy_reward_redeem_status() {
        return my_reward_redeem_status == null ? new ArrayList<>() : my_reward_redeem_status;
    }

    /**
     * The member's redeem status of one reward: "redeemed" once taken.
     */
    public static class MyRewardRedeemStatusBean {
        private int reward_id;
        private String reward_redeem_status;

        public int getReward_id() {
            return reward_id;
        }

        public String getReward_redeem_status() {
            return reward_redeem_status == null ? "" : reward_redeem_status;
        }
    }
}
