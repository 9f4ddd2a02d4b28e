package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of reward/my_reward_detail: the reward with what it gives.
 */
public class MyRewardDetailResponse extends BaseResponse<MyRewardDetailBean> {
}
