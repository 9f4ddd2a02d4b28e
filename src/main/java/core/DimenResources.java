package core;

import com.hanlin.app.R;

/**
 * Dimensions of the my coupon list.
 */
public final class DimenResources {
    public static int dialogItemPadding = R.dimen.dialogItemPadding;
    public static int textSize = R.dimen.textSize;
}
