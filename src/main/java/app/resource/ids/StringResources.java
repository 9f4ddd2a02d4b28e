/*
 * Holds string resource ids as mutable public static ints, not the strings themselves. Thirty-six
 * fields carry fixed integer literals, and thirty-two take their values from the generated
 * R.string class. Text is obtained by passing an id to a Context or Resources getString call.
 */
package app.resource.ids;

import com.hanlin.app.R;

public final class StringResources
{
    /**
     * These literal values do not refer to R, so they stay as written whatever ids R defines.
     */
    public static int res_7f1100e5 = 2131820773;

    public static int res_7f1100e6 = 2131820774;

    public static int res_7f1100e9 = 2131820777;

    public static int res_7f1100ea = 2131820778;

    public static int res_7f1100eb = 2131820779;

    public static int res_7f1100ec = 2131820780;

    public static int res_7f1100ed = 2131820781;

    public static int res_7f1100ee = 2131820782;

    public static int res_7f1100ef = 2131820783;

    public static int res_7f1100f0 = 2131820784;

    public static int res_7f1100f1 = 2131820785;

    public static int res_7f1100f2 = 2131820786;

    public static int res_7f1100f4 = 2131820788;

    public static int res_7f1100f5 = 2131820789;

    public static int res_7f1100f6 = 2131820790;

    public static int res_7f1100fd = 2131820797;

    public static int res_7f1100fe = 2131820798;

    public static int res_7f1100ff = 2131820799;

    public static int res_7f110100 = 2131820800;

    public static int res_7f110101 = 2131820801;

    public static int res_7f110103 = 2131820803;

    public static int res_7f110105 = 2131820805;

    public static int res_7f110108 = 2131820808;

    public static int res_7f110109 = 2131820809;

    public static int res_7f11010b = 2131820811;

    public static int res_7f11010c = 2131820812;

    public static int res_7f11010d = 2131820813;

    public static int res_7f11010e = 2131820814;

    public static int res_7f11010f = 2131820815;

    public static int res_7f110110 = 2131820816;

    public static int res_7f110111 = 2131820817;

    public static int res_7f110113 = 2131820819;

    public static int res_7f110114 = 2131820820;

    public static int res_7f110119 = 2131820825;

    public static int res_7f11011a = 2131820826;

    public static int res_7f11011b = 2131820827;

    // Named fields of the debug menu (app.debugmenu), pointing at its resources.
    public static int inputOption = R.string.inputOption;
    /**
     * Each named field copies the R.string field of the same name, so the two stay equal unless
     * code reassigns the field here.
     */
    public static int appSettingsOption = R.string.appSettingsOption;
    public static int launcherOption = R.string.launcherOption;
    public static int notificationListOption = R.string.notificationListOption;
    public static int httpTransactionsOption = R.string.httpTransactionsOption;
    public static int inputTitle = R.string.inputTitle;
    public static int confirmButton = R.string.confirmButton;
    public static int cancelButton = R.string.cancelButton;
    public static int savedMessage = R.string.savedMessage;
    public static int labelValueFormat = R.string.labelValueFormat;
    public static int deviceLabel = R.string.deviceLabel;
    public static int versionNameLabel = R.string.versionNameLabel;
    public static int buildTypeLabel = R.string.buildTypeLabel;

    // Named fields of the debug toolkit (debug.http, com.ixvovo.wmadebugtoolkit).
    public static int URL = R.string.URL;
    /**
     * Upper-case names such as METHOD and CODE are still ordinary mutable int ids, not text
     * constants; reading them without a getString lookup yields a number, not the label.
     */
    public static int METHOD = R.string.METHOD;
    public static int TIME = R.string.TIME;
    public static int CODE = R.string.CODE;
    public static int CODE_VALUE = R.string.CODE_VALUE;
    public static int PATH = R.string.PATH;
    public static int ERROR = R.string.ERROR;
    public static int SHARE_TITLE = R.string.SHARE_TITLE;
    public static int tab_summary = R.string.tab_summary;
    public static int tab_request = R.string.tab_request;
    public static int tab_response = R.string.tab_response;
    public static int copied_to_clipboard = R.string.copied_to_clipboard;
    public static int no_app_to_open_link = R.string.no_app_to_open_link;
    public static int copy_link = R.string.copy_link;
    public static int open_link = R.string.open_link;
    public static int open_secondary_link = R.string.open_secondary_link;
    public static int no_actions = R.string.no_actions;
    /**
     * notification_channel_id is the id of a string resource; the channel id text itself is read
     * through getString, not from this field.
     */
    public static int notification_channel_id = R.string.notification_channel_id;
    public static int notification_title = R.string.notification_title;
}
