/*
 * Holds layout resource ids as mutable public static ints: twelve fields carry fixed integer
 * literals, and five take their values from the generated R.layout class.
 */
package app.resource.ids;

import com.hanlin.app.R;

public final class LayoutResourcesAlt
{
    public static int res_7f0c0066 = 2131492966;

    public static int res_7f0c0067 = 2131492967;

    public static int res_7f0c0068 = 2131492968;

    public static int res_7f0c0069 = 2131492969;

    public static int res_7f0c006a = 2131492970;

    public static int res_7f0c006b = 2131492971;

    public static int res_7f0c006c = 2131492972;

    public static int res_7f0c006d = 2131492973;

    public static int res_7f0c006e = 2131492974;

    public static int res_7f0c006f = 2131492975;

    public static int res_7f0c0070 = 2131492976;

    public static int res_7f0c0071 = 2131492977;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int optionsDialog = R.layout.options_dialog;
    /**
     * This field and optionsDialog carry camelCase names for snake_case layouts in R.layout, so
     * search for usages by the field name and not by the layout file name.
     */
    public static int versionInfoDialog = R.layout.version_info_dialog;

    // Layouts of the debug toolkit screens (com.ixvovo.wmadebugtoolkit.view).
    public static int activity_http_transaction_list = R.layout.activity_http_transaction_list;
    public static int activity_http_transaction_detail = R.layout.activity_http_transaction_detail;
    public static int activity_debug_notification_list = R.layout.activity_debug_notification_list;
}
