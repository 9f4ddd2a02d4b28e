package app.resource.ids;

import com.hanlin.app.R;

/**
 * The name spells the value in hex: 0x7f030000 is 2130903040.
 */
public final class LayoutResources
{
    public static int res_7f030000 = 2130903040;

    // The share choices of the HTTP transaction detail (headers, body).
    public static int share_options = R.array.share_options;
}
