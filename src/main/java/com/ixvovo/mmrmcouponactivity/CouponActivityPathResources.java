package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

/**
 * The route and screen-name strings of the coupon activity detail screen.
 */
public final class CouponActivityPathResources {
    public static int couponActivityPath = R.string.couponActivityPath;
    public static int couponDetailPath = R.string.couponDetailPath;
    public static int gaScreenName = R.string.gaScreenName;
    public static int redeemResultPath = R.string.redeemResultPath;
}
