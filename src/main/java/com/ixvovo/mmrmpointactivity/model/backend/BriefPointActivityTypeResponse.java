package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Response of point_activity/brief_point_activity_type: the redeem types that have activities.
 */
public class BriefPointActivityTypeResponse extends BaseResponse<List<BriefPointActivityTypeBean>> {

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
