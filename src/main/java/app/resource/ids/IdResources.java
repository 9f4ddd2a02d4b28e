/*
 * Holds view id resource ids as public static int fields that are not final, so any code can
 * reassign them and every later read sees the new value. Thirty-seven fields carry fixed integer
 * literals, while eleven named fields take their values from the generated R class.
 */
package app.resource.ids;

import com.hanlin.app.R;

public final class IdResources
{
    /**
     * The literal-valued fields do not refer to R, so their values stay as written here whatever
     * ids R defines.
     */
    public static int res_7f090049 = 2131296329;

    public static int res_7f090104 = 2131296516;

    public static int res_7f090105 = 2131296517;

    public static int res_7f090124 = 2131296548;

    public static int res_7f090130 = 2131296560;

    public static int res_7f090156 = 2131296598;

    public static int res_7f0901af = 2131296687;

    public static int res_7f0901dc = 2131296732;

    public static int res_7f09020e = 2131296782;

    public static int res_7f09020f = 2131296783;

    public static int res_7f090210 = 2131296784;

    public static int res_7f090212 = 2131296786;

    public static int res_7f090214 = 2131296788;

    public static int res_7f090215 = 2131296789;

    public static int res_7f090216 = 2131296790;

    public static int res_7f090217 = 2131296791;

    public static int res_7f090218 = 2131296792;

    public static int res_7f090219 = 2131296793;

    public static int res_7f09021a = 2131296794;

    public static int res_7f09021c = 2131296796;

    public static int res_7f09021e = 2131296798;

    public static int res_7f09021f = 2131296799;

    public static int res_7f090221 = 2131296801;

    public static int res_7f090222 = 2131296802;

    public static int res_7f090223 = 2131296803;

    public static int res_7f090224 = 2131296804;

    public static int res_7f090225 = 2131296805;

    public static int res_7f090226 = 2131296806;

    public static int res_7f090328 = 2131297064;

    public static int res_7f09032a = 2131297066;

    public static int res_7f09032b = 2131297067;

    public static int res_7f09032d = 2131297069;

    public static int res_7f09032f = 2131297071;

    public static int res_7f090333 = 2131297075;

    public static int res_7f09038e = 2131297166;

    public static int res_7f0903da = 2131297242;

    public static int res_7f0904bd = 2131297469;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int container = R.id.container;
    public static int dismissArea = R.id.dismissArea;
    public static int acceptButton = R.id.acceptButton;
    public static int rejectButton = R.id.rejectButton;

    // Named fields of the debug toolkit screens (com.ixvovo.wmadebugtoolkit.view).
    public static int transaction_list = R.id.transaction_list;
    /**
     * Like transaction_list, each of these copies the R.id field of the same name, so the two stay
     * equal unless a field here is reassigned.
     */
    public static int progress_bar = R.id.progress_bar;
    public static int tab_layout = R.id.tab_layout;
    public static int content_container = R.id.content_container;
    public static int options_button = R.id.options_button;
    public static int clear_button = R.id.clear_button;
    public static int notification_list = R.id.notification_list;
}
