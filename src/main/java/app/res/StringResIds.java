package app.res;

import com.hanlin.app.R;

/**
 * Strings the brand home reads by resource id: its screen name and the routes its sections open.
 */
public final class StringResIds {
    public static int brandHomeScreen = R.string.brandHomeScreen;
    public static int couponActivityDetail = R.string.coupon_activity_detail_route;
    public static int couponMore = R.string.coupon_activity_path;
    public static int newsMore = R.string.news_path;
    public static int pointActivityDetail = R.string.point_activity_detail_path;
    public static int pointActivityMore = R.string.point_activity_path;
    public static int standardStoreDetail = R.string.route_store_detail_standard;
    public static int simpleStoreDetail = R.string.route_store_detail_simple;
}
