/*
 * Supplies the my coupon list's code with the resource ids of its tab bar, refresh layout, list,
 * footer, and the more-coupon image and text.
 */
package core;

import com.hanlin.app.R;

/**
 * View ids of the my coupon list.
 */
public final class ViewIds {
    public static int tabLayout = R.id.tabLayout;
    public static int swipeRefresh = R.id.swipeRefresh;
    public static int recyclerView = R.id.recyclerView;
    public static int footerLayout = R.id.footerLayout;
    public static int moreCouponImage = R.id.moreCouponImage;
    public static int moreCouponText = R.id.moreCouponText;
}
