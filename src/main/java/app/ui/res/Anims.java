package app.ui.res;

import com.hanlin.app.R;

/**
 * Animations of the home drawer.
 */
public final class Anims {
    public static int home_sidemenu_sub_buttons_translate = R.anim.home_sidemenu_sub_buttons_translate;
}
