package app.ui.res;

import com.hanlin.app.R;

/**
 * Layouts of the home module's views.
 */
public final class Layouts {
    public static int home_view_home_drawer = R.layout.home_view_home_drawer;
}
