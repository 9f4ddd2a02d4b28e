package app.res;

import com.hanlin.app.R;

/**
 * Layouts of the app.view widgets.
 */
public final class Layouts {
    public static int view_information_list = R.layout.view_information_list;
    public static int view_qr_code = R.layout.view_qr_code;
}
