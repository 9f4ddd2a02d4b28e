package debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import debugdata.DebugPayload;

/**
 * Keeps the pushes a debug build receives, newest first, for the debug toolkit's notification
 * list (WMADebugNotificationListActivity reads them through {@link #read}).
 */
public final class DebugNotifier {

    private static final String PREFS = "debug_notifications";
    private static final String KEY = "payloads";

    private DebugNotifier() {
    }

    /** Records a received push. */
    public static void show(Context context, DebugPayload payload) {
        List<DebugPayload> payloads = read(context);
        payloads.add(0, payload);
        prefs(context).edit().putString(KEY, new Gson().toJson(payloads)).apply();
    }

    /** The recorded pushes, newest first. */
    public static List<DebugPayload> read(Context context) {
        List<DebugPayload> payloads = new Gson().fromJson(prefs(context).getString(KEY, "[]"),
                new TypeToken<List<DebugPayload>>() { }.getType());
        return payloads == null ? new ArrayList<>() : payloads;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
