package app.res;

import com.hanlin.app.R;

/**
 * Colours the brand home reads by resource id: the text of its contact dialog's buttons.
 */
public final class ColorResIds {
    public static int cardBackground = R.color.cardBackground;
}
