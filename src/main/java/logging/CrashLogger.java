package logging;

import android.util.Log;

/**
 * The analytics bridge's log: writes its debug, warning and verbose lines to the Android log under
 * one tag.
 */
public class CrashLogger {

    private static final String TAG = "CrashLogger";

    private static final CrashLogger sInstance = new CrashLogger();

    public static CrashLogger getInstance() {
        return sInstance;
    }

    public void verbose(String text) {
        Log.v(TAG, text);
    }

    public void debug(String text) {
        Log.d(TAG, text);
    }

    public void warn(String text) {
        Log.w(TAG, text);
    }
}
