package resources;

import com.hanlin.app.R;

/**
 * Dimension resource ids the app's own classes read.
 */
public final class Dimens {
    public static int coupon_message_text_size = R.dimen.coupon_message_text_size;
    public static int level_spacer_height = R.dimen.level_spacer_height;
    public static int info_title_text_size = R.dimen.info_title_text_size;
    public static int info_text_size = R.dimen.info_text_size;
}
