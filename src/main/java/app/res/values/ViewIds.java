/*
 * Each field is a non-final copy of the resource id of its own name, kept in alphabetical order,
 * so bindings read a value that any code could reassign before use.
 */
package app.res.values;

import com.hanlin.app.R;

/**
 * View ids bound by the popup, progress, record and search drawer _ViewBinding classes.
 */
public final class ViewIds {

    public static int amount = R.id.amount;
    public static int badge = R.id.badge;
    public static int bottom_line = R.id.bottom_line;
    public static int btn_deselect_all = R.id.btn_deselect_all;
    public static int btn_left = R.id.btn_left;
    public static int btn_multiselect_layout = R.id.btn_multiselect_layout;
    public static int btn_right = R.id.btn_right;
    public static int btn_select = R.id.btn_select;
    public static int btn_select_all = R.id.btn_select_all;
    public static int content = R.id.content;
    public static int date_picker = R.id.date_picker;
    public static int detail = R.id.detail;
    public static int form_view = R.id.form_view;
    public static int icon = R.id.icon;
    public static int image = R.id.image;
    public static int key_value_form = R.id.key_value_form;
    public static int label = R.id.label;
    public static int next_icon = R.id.next_icon;
    /**
     * option1_picker and option2_picker are distinct entries, as are picker and picker_layout, so
     * each binding must name the one its layout actually holds.
     */
    public static int option1_picker = R.id.option1_picker;
    public static int option2_picker = R.id.option2_picker;
    public static int picker = R.id.picker;
    public static int picker_layout = R.id.picker_layout;
    public static int progress_bar = R.id.progress_bar;
    /**
     * root_layout, like badge, image and title, repeats a field of app.res.ids.ViewIds with the
     * same entry.
     */
    public static int root_layout = R.id.root_layout;
    public static int title = R.id.title;
    public static int tv_title = R.id.tv_title;
    public static int view_mode = R.id.view_mode;
    public static int whole_layout = R.id.whole_layout;
}
