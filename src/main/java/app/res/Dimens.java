/*
 * Copies seven dimension ids under their own names: the information list's text sizes and divider
 * margin, then the bar code's width, height and margin, and a single size for the QR code.
 */
package app.res;

import com.hanlin.app.R;

/**
 * Dimensions that the app.view widgets read by resource id.
 */
public final class Dimens {
    public static int information_text_size = R.dimen.information_text_size;
    public static int information_bottom_title_text_size = R.dimen.information_bottom_title_text_size;
    public static int divider_margin = R.dimen.divider_margin;
    public static int bar_code_width = R.dimen.bar_code_width;
    public static int bar_code_height = R.dimen.bar_code_height;
    public static int bar_code_margin = R.dimen.bar_code_margin;
    public static int qr_code_size = R.dimen.qr_code_size;
}
