/*
 * String resource ids for the coupon screens, some fixed integers and some copied from R.string.
 */
package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

public final class CouponActivityStringResources {
    public static int string7f11008a = 2131820682;
    public static int string7f110413 = 2131821587;
    public static int string7f110414 = 2131821588;
    /**
     * The three path strings are resolved with getString and handed to ARouter: homePagePath by
     * openMyCouponPage, couponActivityPath by openCouponActivity, myCouponDetailPath by
     * openMyCouponDetail.
     */
    public static int homePagePath = 2131821589;
    public static int couponActivityPath = 2131821610;
    public static int myCouponDetailPath = 2131821611;
    public static int string7f11043a = 2131821626;
    public static int string7f11044e = 2131821646;
    public static int string7f11044f = 2131821647;
    public static int string7f110452 = 2131821650;

    public static int detailRoute = R.string.coupon_activity_detail_route;
    public static int listScreenName = R.string.listScreenName;
    public static int myCouponRoute = R.string.myCouponRoute;
    public static int redeemResultRoute = R.string.redeemResultRoute;
}
