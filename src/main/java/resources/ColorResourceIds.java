package resources;

import com.hanlin.app.R;

/**
 * Colours of the my coupon list's rows.
 */
public final class ColorResourceIds {
    public static int mask_text = R.color.mask_text;
    public static int mask_background = R.color.mask_background;
}
