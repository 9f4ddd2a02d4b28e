package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.List;

/**
 * Answer of point/point_information: the points asked for that exist.
 */
public class PointInformationResponse extends BaseResponse<List<PointInformationResponseBean>> {
}
