package app.module.mission;

import com.hanlin.app.R;

/**
 * Colours of the achievement detail popup.
 */
public final class ColorRes {
    public static final int common_popup_check_content_foreground_second_text = R.color.common_popup_check_content_foreground_second_text;
}
