package res;

import com.hanlin.app.R;

/**
 * Texts and route strings the home screen reads by resource id.
 */
public final class StringRes {
    public static int information_placeholder = R.string.information_placeholder;
    public static int my_coupon_path = R.string.my_coupon_path;
    public static int point_detail_path = R.string.point_detail_path;
    public static int screen_home = R.string.screen_home;
}
