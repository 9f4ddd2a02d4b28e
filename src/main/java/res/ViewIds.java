/*
 * Holds R.id values as static ints for view lookups, each copied once when the class is
 * initialised.
 */
package res;

import com.hanlin.app.R;

/**
 * View ids the app's own classes look up.
 */
public final class ViewIds {
    /**
     * Each field reads R.id by the same name, so removing or renaming a view id in the layouts
     * makes this class fail to compile rather than fail at run time.
     */
    public static int rootLayout = R.id.rootLayout;
    public static int iconView = R.id.iconView;
    public static int titleView = R.id.titleView;
    public static int amountView = R.id.amountView;
    public static int metaForm = R.id.metaForm;
    public static int formView = R.id.formView;
    public static int loginLogoutText = R.id.loginLogoutText;
    public static int memberVoidText = R.id.memberVoidText;
    public static int dialogTitle = R.id.dialogTitle;
    public static int dialogMessage = R.id.dialogMessage;
    public static int confirmButton = R.id.confirmButton;
    public static int cancelButton = R.id.cancelButton;
}
