package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of mission/milestone_information: the milestone.
 */
public class MilestoneInformationResponse extends BaseResponse<MilestoneInformationBean> {
}
