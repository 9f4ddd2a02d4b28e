package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Route strings through which BaseActivity reaches the modules' providers and pages. The provider
 * routes are the same strings that StringResources names for BaseFragment.
 */
public final class RouteKeys {
    public static int brandInfoRoute = R.string.BRAND_INFO;
    public static int cmsSearchRoute = R.string.CMS_SEARCH;
    public static int couponActivityRoute = R.string.COUPON_ACTIVITY_INFO;
    public static int myCouponRoute = R.string.MY_COUPON_INFO;
    public static int pointActivityRoute = R.string.POINT_ACTIVITY_INFO;
    public static int pointInfoRoute = R.string.POINT_INFO;
    public static int storeRoute = R.string.STORE_PROVIDER;
    public static int voucherRoute = R.string.VOUCHER_INFO;
    public static int myPointRoute = R.string.myPointRoute;
    public static int walletCardListRoute = R.string.walletCardListRoute;
    public static int walletManageCardRoute = R.string.walletManageCardRoute;
}
