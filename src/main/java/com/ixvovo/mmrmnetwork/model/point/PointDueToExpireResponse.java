package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of point/point_due_to_expire: the member's amounts of one kind of point that expire
 * soon, one entry per expiry date.
 */
public class PointDueToExpireResponse extends BaseResponse<List<PointDueToExpireBean>> {
}
