package com.ixvovo.mmrmpointactivity;

/**
 * Colours of the point activity detail screen.
 */
public final class ColorRes {
    public static int statusBarBackground = R.color.pa_status_bar_background;
}
