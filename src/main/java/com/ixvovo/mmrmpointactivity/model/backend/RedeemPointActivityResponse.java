package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of point_activity/redeem_point_activity.
 */
public class RedeemPointActivityResponse extends BaseResponse<RedeemPointActivityBean> {
}
