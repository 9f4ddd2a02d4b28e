/*
 * Holds dimension resource ids as mutable public static ints: five fields carry fixed integer
 * literals, and five take their values from the generated R class.
 */
package app.resource.ids;

import com.hanlin.app.R;

public final class DimenResources
{
    public static int res_7f070080 = 2131165312;

    public static int res_7f070092 = 2131165330;

    public static int res_7f070093 = 2131165331;

    public static int res_7f070095 = 2131165333;

    public static int res_7f0700a5 = 2131165349;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int itemPaddingVertical = R.dimen.itemPaddingVertical;
    public static int itemPaddingHorizontal = R.dimen.itemPaddingHorizontal;
    public static int itemTextSize = R.dimen.itemTextSize;
    public static int linePadding = R.dimen.linePadding;
    public static int lineTextSize = R.dimen.lineTextSize;
}
