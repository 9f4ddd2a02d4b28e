/*
 * Holds the drawer's text colour ids: level-one titles have a normal and a selected colour, and
 * level-two titles have a single colour.
 */
package app.ui.res;

import com.hanlin.app.R;

/**
 * Title colours of the home drawer's buttons.
 */
public final class Colors {
    public static int individual_sidemenu_level1_normal_text = R.color.individual_sidemenu_level1_normal_text;
    public static int individual_sidemenu_level1_selected_text = R.color.individual_sidemenu_level1_selected_text;
    public static int individual_sidemenu_level2_text = R.color.individual_sidemenu_level2_text;
}
