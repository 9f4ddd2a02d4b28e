package CouponResources;

import com.hanlin.app.R;

/**
 * Layouts of the coupon code screen.
 */
public final class CouponLayouts {
    public static int activityCouponCode = R.layout.activity_coupon_code;
}
