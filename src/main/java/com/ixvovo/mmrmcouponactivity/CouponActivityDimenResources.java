/*
 * Exposes dimension resource ids as mutable static ints: the upper block holds fixed integers, and
 * the lower block copies R.dimen values when the class is initialized. The fields are non-final,
 * so any of them can be reassigned at runtime, and readers see the new value on their next access.
 */
package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

public final class CouponActivityDimenResources {
    public static int dimen7f070085 = 2131165317;
    public static int dimen7f070094 = 2131165332;
    public static int dimen7f070095 = 2131165333;
    /**
     * Pixel height of the spacer between the transaction-info label and the key-value list on the
     * redeem-result screen.
     */
    public static int dividerHeight = 2131165334;
    public static int dimen7f0700a0 = 2131165344;
    /**
     * Applied as both the top and bottom padding of each row in the redeem-result choice dialog.
     */
    public static int rowPaddingVertical = 2131165349;
    public static int dimen7f0700b0 = 2131165360;
    public static int dimen7f0700b2 = 2131165362;
    public static int dimen7f0700b3 = 2131165363;
    public static int dimen7f0700b4 = 2131165364;
    public static int dimen7f0700b5 = 2131165365;
    public static int dimen7f07010d = 2131165453;
    /**
     * Text size for the transaction-info label and for every row of the choice dialog.
     */
    public static int rowTextSize = 2131165456;
    public static int keyValueTextSize = 2131165905;
    public static int dimen7f0702f6 = 2131165942;
    public static int dimen7f0702f8 = 2131165944;
    public static int bannerContentPadding = R.dimen.bannerContentPadding;
    public static int bannerHorizontalMargin = R.dimen.bannerHorizontalMargin;
    public static int bannerKeyValueTextSize = R.dimen.bannerKeyValueTextSize;
    public static int bannerTitleTextSize = R.dimen.bannerTitleTextSize;
    public static int brandIconMargin = R.dimen.brandIconMargin;
    public static int brandIconSize = R.dimen.brandIconSize;
    public static int countdownKeyValueTextSize = R.dimen.countdownKeyValueTextSize;
    public static int countdownTitleTextSize = R.dimen.countdownTitleTextSize;
    public static int couponDividerHeight = R.dimen.couponDividerHeight;
    public static int maskCornerRadius = R.dimen.maskCornerRadius;
    public static int maskTextSize = R.dimen.maskTextSize;
    public static int ticketLeftHeight = R.dimen.ticketLeftHeight;
    public static int ticketLeftWidth = R.dimen.ticketLeftWidth;
    public static int titleRightMargin = R.dimen.titleRightMargin;
}
