package app.resource.ids;

import com.hanlin.app.R;

/**
 * The name spells the value in hex: 0x7f0800c1 is 2131230913.
 */
public final class DrawableResources
{
    public static int res_7f0800c1 = 2131230913;

    // The list divider of the debug toolkit screens.
    public static int divider = R.drawable.divider;
}
