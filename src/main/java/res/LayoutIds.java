package res;

import com.hanlin.app.R;

/**
 * Layout resource ids the app's own classes inflate.
 */
public final class LayoutIds {
    public static int sectionHeader = R.layout.section_header;
    public static int transactionItem = R.layout.transaction_item;
    public static int settingHome = R.layout.setting_home;
    public static int memberVoidDialog = R.layout.member_void_dialog;
}
