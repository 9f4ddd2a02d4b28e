package app.resource.ids;

import com.hanlin.app.R;

/**
 * The name spells the value in hex: 0x7f120465 is 2131887205.
 */
public final class MenuResources
{
    public static int res_7f120465 = 2131887205;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int sheetAnimation = R.style.sheetAnimation;
}
