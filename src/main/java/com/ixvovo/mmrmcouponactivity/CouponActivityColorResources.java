/*
 * Color resource ids, some fixed integers and some copied from R.color; rowTextColor colors the
 * choice rows in the redeem-result dialog.
 */
package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

public final class CouponActivityColorResources {
    public static int color7f060118 = 2131099928;
    public static int rowTextColor = 2131099987;
    public static int color7f0602ba = 2131100346;
    public static int color7f0603bf = 2131100607;
    public static int maskColor = R.color.maskColor;
    public static int maskTextColor = R.color.maskTextColor;
    public static int transparentColor = R.color.transparentColor;
}
