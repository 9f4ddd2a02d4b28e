package com.ixvovo.mmrmcouponactivity.helper;

/**
 * State shared by the coupon activity screens: a redeem result sets COUPON_ACTIVITY_LIST_REFRESH
 * so that the list reloads once when it resumes.
 */
public class CouponActivityController {
    public static boolean COUPON_ACTIVITY_LIST_REFRESH = false;
}
