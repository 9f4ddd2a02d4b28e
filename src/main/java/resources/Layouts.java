package resources;

import com.hanlin.app.R;

/**
 * Layout resource ids the app's own classes inflate.
 */
public final class Layouts {
    public static int view_member_level = R.layout.view_member_level;
}
