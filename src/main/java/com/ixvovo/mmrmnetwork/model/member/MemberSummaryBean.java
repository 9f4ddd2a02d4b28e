/*
 * Holds the three parts of a member summary. Each getter returns a new empty bean when its part is
 * absent, so callers never get null, but that empty bean is not stored back into the field.
 */
package com.ixvovo.mmrmnetwork.model.member;

/**
 * Data of MemberSummaryResponse: the member's level, points and coupons.
 */
public class MemberSummaryBean {
    private LevelSummaryBean level_summary;
    private PointSummaryBean point_summary;
    private CouponSummaryBean coupon_summary;

    public LevelSummaryBean getLevel_summary() {
        return level_summary == null ? new LevelSummaryBean() : level_summary;
    }

    public PointSummaryBean getPoint_summary() {
        return point_summary == null ? new PointSummaryBean() : point_summary;
    }

    public CouponSummaryBean getCoupon_summary() {
        return coupon_summary == null ? new CouponSummaryBean() : coupon_summary;
    }
}
