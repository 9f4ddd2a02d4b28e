package core;

import com.hanlin.app.R;

/**
 * Strings and routes of the my coupon list: the detail it opens is the my coupon detail.
 */
public final class StringResources {
    public static int screenNameMyCoupon = R.string.screenNameMyCoupon;
    public static int couponDetailPath = R.string.myCouponDetailPath;
    public static int couponListPath = R.string.couponListPath;
}
