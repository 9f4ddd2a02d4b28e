package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Keeps the status bar's top inset once measured, so later screens can pad their nav bar without
 * waiting for an insets pass. 0 means not measured yet.
 */
public class StatusBarHelper {
    private static final String PREFS_NAME = "status_bar_prefs";
    private static final String KEY_INSETS_TOP = "insets_top";

    public static int getInsetsTop(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_INSETS_TOP, 0);
    }

    public static void setInsetsTop(Context context, int insetsTop) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_INSETS_TOP, insetsTop).apply();
    }
}
