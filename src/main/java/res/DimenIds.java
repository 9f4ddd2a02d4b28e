/*
 * Holds R.dimen ids as static ints, copied from R once at class initialisation, for callers that
 * need a dimension id.
 */
package res;

import com.hanlin.app.R;

/**
 * Dimension resource ids the app's own classes read.
 */
public final class DimenIds {
    public static int textSize = R.dimen.textSize;
    public static int menuTextSize = R.dimen.menuTextSize;
    public static int spacerHeight = R.dimen.spacerHeight;
    public static int itemPaddingVertical = R.dimen.itemPaddingVertical;
    public static int itemPaddingHorizontal = R.dimen.itemPaddingHorizontal;
}
