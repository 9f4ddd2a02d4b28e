package CouponResources;

import com.hanlin.app.R;

/**
 * Dimensions of the coupon code screen's barcodes.
 */
public final class CouponDimens {
    public static int barcodeItemHeight = R.dimen.barcodeItemHeight;
    public static int barcodeTopTextSize = R.dimen.barcodeTopTextSize;
    public static int barcodeBottomTextSize = R.dimen.barcodeBottomTextSize;
}
