/*
 * Holds one redeem type with its point id lists as read from the response. The getters turn a
 * missing value into "" or a fresh empty list that is not stored, so anything added to that
 * returned list is lost.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One redeem type that has coupon activities (free, point, redeem_code), with the point ids of the point type.
 */
public class BriefCouponActivityTypeBean {
    private String redeem_type;
    /**
     * Ids of internal points; external_point_ids holds the external ones.
     */
    private List<Integer> point_ids;
    private List<Integer> external_point_ids;

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public void setRedeem_type(String redeem_type) {
        this.redeem_type = redeem_type;
    }

    public List<Integer> getPoint_ids() {
        return point_ids == null ? new ArrayList<>() : point_ids;
    }

    public void setPoint_ids(List<Integer> point_ids) {
        this.point_ids = point_ids;
    }

    public List<Integer> getExternal_point_ids() {
        return external_point_ids == null ? new ArrayList<>() : external_point_ids;
    }

    public void setExternal_point_ids(List<Integer> external_point_ids) {
        this.external_point_ids = external_point_ids;
    }


}
