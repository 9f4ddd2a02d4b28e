package com.ixvovo.mmrmbase.prefs;

import android.content.Context;

/**
 * App-wide settings that are not tied to a member: the walkthrough version the user has seen.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_WALKTHROUGH_VERSION = "walkthrough_version";

    /**
     * 0 when the walkthrough was never completed.
     */
    public static int getWalkthroughVersion(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_WALKTHROUGH_VERSION, 0);
    }

    public static void setWalkthroughVersion(Context context, int version) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_WALKTHROUGH_VERSION, version).apply();
    }
}
