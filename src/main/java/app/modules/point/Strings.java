package app.modules.point;

import com.hanlin.app.R;

/**
 * String resources of the point screens and popups.
 */
public final class Strings {
    public static final int g_colon = R.string.g_colon;
}
