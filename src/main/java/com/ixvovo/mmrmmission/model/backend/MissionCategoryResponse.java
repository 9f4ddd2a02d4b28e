package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/category: the categories in order.
 */
public class MissionCategoryResponse extends BaseResponse<List<MissionCategoryBean>> {
}
