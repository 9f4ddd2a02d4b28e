package app.resource.ids;

import com.hanlin.app.R;

/**
 * Each name spells its value in hex: 0x7f0600d7 is 2131099863.
 */
public final class ColorResources
{
    public static int res_7f0600d7 = 2131099863;

    public static int res_7f0600d9 = 2131099865;

    public static int res_7f060119 = 2131099929;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int divider = R.color.divider;
    public static int itemText = R.color.itemText;
    public static int lineText = R.color.lineText;
}
