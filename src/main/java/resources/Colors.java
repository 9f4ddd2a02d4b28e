/*
 * Holds R.color ids as static ints for coupon message text, the member level detail and its top
 * and bottom info blocks, each set once when the class loads.
 */
package resources;

import com.hanlin.app.R;

/**
 * Colour resource ids the app's own classes read.
 */
public final class Colors {
    public static int coupon_message_text = R.color.coupon_message_text;
    public static int level_detail_text = R.color.level_detail_text;
    public static int level_detail_background = R.color.level_detail_background;
    public static int bottom_info_title_text = R.color.bottom_info_title_text;
    public static int bottom_info_subtitle_text = R.color.bottom_info_subtitle_text;
    public static int top_info_title_text = R.color.top_info_title_text;
    public static int top_info_subtitle_text = R.color.top_info_subtitle_text;
}
