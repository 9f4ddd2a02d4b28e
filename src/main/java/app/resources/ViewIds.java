/*
 * Each field copies one generated R.id value, so form field code finds its child views through
 * these names.
 */
package app.resources;

import com.hanlin.app.R;

/**
 * View ids inside the app.formitem2 form field layouts.
 */
public final class ViewIds {

    public static int buttonIcon = R.id.buttonIcon;
    public static int checkBox = R.id.checkBox;
    public static int checkBoxLayout = R.id.checkBoxLayout;
    public static int container = R.id.container;
    public static int contentLayout = R.id.contentLayout;
    public static int divider = R.id.divider;
    public static int editText = R.id.editText;
    /**
     * This copies the same R.id.icon as app.resource.values.Ids.icon, so both names give the same
     * id.
     */
    public static int icon = R.id.icon;
    public static int inputTitle = R.id.inputTitle;
    public static int labelText = R.id.labelText;
    public static int rightIcon = R.id.rightIcon;
    public static int spacer = R.id.spacer;
    public static int title = R.id.title;
    public static int wholeLayout = R.id.wholeLayout;
}
