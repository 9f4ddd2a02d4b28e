package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;
import com.hanlin.app.R;

/**
 * One reward of the milestone on the mission detail: the complete count that earns it, its stock,
 * whether the member reached it and its redeem status.
 */
public class MissionDetailMilestoneProgressData {
    private int milestoneRewardId;
    private String completeCount;
    private boolean rewardStock;
    private boolean hasRewardLimit;
    private boolean complete;
    private String redeemStatus;

    public int getMilestoneRewardId() {
        return milestoneRewardId;
    }

    public void setMilestoneRewardId(int milestoneRewardId) {
        this.milestoneRewardId = milestoneRewardId;
    }

    public String getCompleteCount() {
        return completeCount == null ? "" : completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public boolean isRewardStock() {
        return rewardStock;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public boolean isHasRewardLimit() {
        return hasRewardLimit;
    }

    public void setHasRewardLimit(boolean hasRewardLimit) {
        this.hasRewardLimit = hasRewardLimit;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getRedeemStatus() {
        return redeemStatus == null ? "" : redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    /**
     * The image of the reward's state: redeemed, sold out (reached but a limited stock is gone),
     * reached; 0 (the row keeps its image) while not reached.
     */
    public int getMilestoneRewardStatusImage() {
        if (TextUtils.equals(redeemStatus, "redeemed")) {
            return R.drawable.img_mission_reward_redeemed_n;
        }
        if (!complete) {
            return 0;
        }
        if (hasRewardLimit && !rewardStock) {
            return R.drawable.img_mission_reward_soldout_n;
        }
        return R.drawable.img_mission_reward_completed_n;
    }
}
