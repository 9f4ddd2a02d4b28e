/*
 * Copies view ids under unchanged names. The information_ ids go with the information list layout
 * and the code_ ids with the QR code layout named in Layouts; content_layout has neither prefix.
 */
package app.res;

import com.hanlin.app.R;

/**
 * View ids that the app.view widgets look up.
 */
public final class Ids {
    public static int content_layout = R.id.content_layout;
    public static int information_pager = R.id.information_pager;
    public static int information_indicator = R.id.information_indicator;
    public static int information_title = R.id.information_title;
    public static int information_button_layout = R.id.information_button_layout;
    public static int code_frame = R.id.code_frame;
    public static int code_title = R.id.code_title;
    public static int code_image = R.id.code_image;
    public static int code_message = R.id.code_message;
}
