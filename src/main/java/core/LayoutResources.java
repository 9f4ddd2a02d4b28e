package core;

import com.hanlin.app.R;

/**
 * Layouts of the my coupon list.
 */
public final class LayoutResources {
    public static int activityMyCoupon = R.layout.activity_my_coupon;
}
