package app.module.couponactivity;

import com.hanlin.app.R;

/**
 * The coupon activity module's color resources that its current-point items and dialog use.
 */
public final class Colors {
    public static final int common_popup_check_content_foreground_emphasize_text = R.color.common_popup_check_content_foreground_emphasize_text;
    public static final int common_popup_check_content_foreground_second_text = R.color.common_popup_check_content_foreground_second_text;
}
