package app.res;

import com.hanlin.app.R;

/**
 * Colours that the app.view widgets read by resource id.
 */
public final class Colors {
    public static int information_text_color = R.color.information_text_color;
    public static int divider_color = R.color.divider_color;
}
