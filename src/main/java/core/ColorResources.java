package core;

import com.hanlin.app.R;

/**
 * Colours of the my coupon list.
 */
public final class ColorResources {
    public static int labelColor = R.color.labelColor;
}
