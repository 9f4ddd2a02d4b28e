package app.settings;

import android.content.Context;

/**
 * The value typed into the debug menu's input row, kept in SharedPreferences.
 */
public final class DebugPreferences {
    private static final String PREFS_NAME = "debug_prefs";
    private static final String KEY_VALUE = "debug_value";

    private DebugPreferences() {
    }

    public static void save(Context context, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_VALUE, value).apply();
    }
}
