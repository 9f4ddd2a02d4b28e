package app.modules.point;

import com.hanlin.app.R;

/**
 * Colour resources of the point screens and popups.
 */
public final class Colors {
    public static final int common_popup_check_content_foreground_second_text = R.color.common_popup_check_content_foreground_second_text;
}
