/*
 * Holds R.id copies for the coupon image view and the member level view's parts: header layout and
 * image, top and bottom info layouts, and form view.
 */
package resources;

import com.hanlin.app.R;

/**
 * View ids the app's own classes look up.
 */
public final class Ids {
    public static int coupon_image_view = R.id.coupon_image_view;
    public static int level_header_layout = R.id.level_header_layout;
    public static int level_header_image = R.id.level_header_image;
    public static int level_top_info_layout = R.id.level_top_info_layout;
    public static int level_bottom_info_layout = R.id.level_bottom_info_layout;
    public static int level_form_view = R.id.level_form_view;
}
