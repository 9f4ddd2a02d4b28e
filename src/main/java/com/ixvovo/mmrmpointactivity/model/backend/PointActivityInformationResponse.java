/*
 * Wraps the server's list of point activity information, and gives callers an empty list when the
 * data is missing.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of point_activity/point_activity_information: the activities asked for.
 */
public class PointActivityInformationResponse extends BaseResponse<List<PointActivityInformationBean>> {

    @Override
    public List<PointActivityInformationBean> getData() {
        // When data is absent, each call returns a fresh empty list, so items added to it are not
        // kept.
        return super.getData() == null ? new ArrayList<>() : super.getData();
    }
}
