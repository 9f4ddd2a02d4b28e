package res;

import com.hanlin.app.R;

/**
 * View ids the app module's home screens look up.
 */
public final class Ids {
    public static int background_root = R.id.background_root;
    public static int headerLayout = R.id.header_layout;
    public static int backButton = R.id.back_button;
    public static int headerTitle = R.id.header_title;
    public static int navRightLayout = R.id.nav_right_layout;
}
