package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.List;

/**
 * Answer of point/external_point_information: the external points asked for (all of them when
 * none were named).
 */
public class ExternalPointInformationResponse extends BaseResponse<List<PointInformationResponseBean>> {
}
