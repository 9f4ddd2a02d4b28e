package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * View ids of the home module's views: the main buttons and the side menu (home drawer).
 */
public final class HomeIds {
    public static int ROOT_LAYOUT = R.id.root_layout;
    public static int MAIN_BUTTONS_RECYCLER = R.id.main_buttons_grid;
    public static int drawerContent = R.id.home_drawer_root_layout;
    public static int triangle = R.id.main_menu_selector;
    public static int levelOneScroll = R.id.home_drawer_main_scroll_view;
    public static int levelOneForm = R.id.home_drawer_lv1;
    public static int levelTwoScroll = R.id.home_drawer_sub_scroll_view;
    public static int levelTwoForm = R.id.home_drawer_lv2;
    public static int backButton = R.id.home_drawer_back;
}
