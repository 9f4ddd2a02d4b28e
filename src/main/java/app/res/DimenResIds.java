package app.res;

import com.hanlin.app.R;

/**
 * Dimensions the brand home reads by resource id: the nearest store's distance text, the section
 * titles and "more" links, the contact dialog's buttons.
 */
public final class DimenResIds {
    public static int rightTextSize = R.dimen.rightTextSize;
    public static int titleTextSize = R.dimen.titleTextSize;
    public static int readMoreTextSize = R.dimen.readMoreTextSize;
    public static int paddingVertical = R.dimen.paddingVertical;
    public static int labelTextSize = R.dimen.labelTextSize;
}
