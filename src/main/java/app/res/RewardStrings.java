package app.res;

import com.hanlin.app.R;

/**
 * Route strings the reward detail opens: the home, a coupon's detail and a point's detail.
 */
public final class RewardStrings {
    public static int routeHome = R.string.route_home;
    public static int couponDetailRoute = R.string.couponDetailRoute;
    public static int pointDetailRoute = R.string.pointDetailRoute;
}
