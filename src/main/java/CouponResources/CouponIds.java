/*
 * Exposes the coupon code screen's view ids from the app's generated R class as static fields, so
 * code in this package refers to those views through CouponIds rather than through R directly.
 */
package CouponResources;

import com.hanlin.app.R;

/**
 * View ids of the coupon code screen.
 */
public final class CouponIds {
    public static int backgroundLayout = R.id.backgroundLayout;
    public static int closeButton = R.id.closeButton;
    public static int couponImage = R.id.couponImage;
    public static int barcodeTypeButton = R.id.barcodeTypeButton;
    public static int titleText = R.id.titleText;
    public static int durationText = R.id.durationText;
    public static int viewPager = R.id.viewPager;
    public static int indicator = R.id.indicator;
    public static int topImage = R.id.topImage;
}
