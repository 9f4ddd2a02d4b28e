package app.ui.res;

import com.hanlin.app.R;

/**
 * View ids that the home module's bindings (main buttons, main button grid cells, home drawer)
 * look up. Final, because @BindView holds them as constants.
 */
public final class Ids {
    public static final int root_layout = R.id.root_layout;
    public static final int main_buttons_grid = R.id.main_buttons_grid;
    public static final int image = R.id.image;
    public static final int badge = R.id.badge;
    public static final int title = R.id.title;
    public static final int home_drawer_root_layout = R.id.home_drawer_root_layout;
    public static final int main_menu_selector = R.id.main_menu_selector;
    public static final int home_drawer_main_scroll_view = R.id.home_drawer_main_scroll_view;
    public static final int home_drawer_lv1 = R.id.home_drawer_lv1;
    public static final int home_drawer_sub_scroll_view = R.id.home_drawer_sub_scroll_view;
    public static final int home_drawer_lv2 = R.id.home_drawer_lv2;
    public static final int home_drawer_back = R.id.home_drawer_back;
}
