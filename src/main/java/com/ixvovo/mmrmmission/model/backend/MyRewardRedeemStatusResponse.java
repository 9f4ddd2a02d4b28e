package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/my_reward_redeem_status: the redeem status of each milestone asked for.
 */
public class MyRewardRedeemStatusResponse extends BaseResponse<List<MyRewardRedeemInfoBean>> {
}
