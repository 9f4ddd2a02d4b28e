package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * Layouts of the home module's views.
 */
public final class HomeLayouts {
    public static int MAIN_BUTTONS = R.layout.formview_item_main_buttons;
    public static int sideMenu = R.layout.home_view_home_drawer;
}
