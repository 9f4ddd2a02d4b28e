package CouponResources;

import com.hanlin.app.R;

/**
 * Strings of the coupon code screen.
 */
public final class CouponStrings {
    public static int couponCodeScreen = R.string.couponCodeScreen;
}
