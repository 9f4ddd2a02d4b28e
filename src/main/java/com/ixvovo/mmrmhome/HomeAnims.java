package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * Animations of the side menu.
 */
public final class HomeAnims {
    public static int levelTwoIn = R.anim.home_sidemenu_sub_buttons_translate;
}
