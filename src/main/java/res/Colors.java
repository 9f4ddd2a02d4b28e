/*
 * Holds R.color ids as public static ints, each copied from R when the class is first initialised,
 * so the home screen code can set colours by id without reading R itself.
 */
package res;

import com.hanlin.app.R;

/**
 * Colours the app module's home screens set by resource id.
 */
public final class Colors {
    public static int information_top_text = R.color.information_top_text;
    public static int information_bottom_text = R.color.information_bottom_text;
    public static int information_bottom_suffix_text = R.color.information_bottom_suffix_text;
    public static int information_title = R.color.information_title;
    public static int information_divider = R.color.information_divider;
    public static int main_button_background = R.color.main_button_background;
    public static int main_button_title = R.color.main_button_title;
    public static int main_button_title_multi_row = R.color.main_button_title_multi_row;
    /**
     * The camelCase fields point at memberhome_ resources, so these field names differ from the
     * resource names they copy.
     */
    public static int headerBackground = R.color.memberhome_header_background;
    public static int headerTitle = R.color.memberhome_header_title;
    public static int mainButtonTitle = R.color.memberhome_main_button_title;
}
