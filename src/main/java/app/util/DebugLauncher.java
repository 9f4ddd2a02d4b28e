package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * Debug menu action: starts the app again from its launcher activity, as a fresh task.
 */
public final class DebugLauncher {

    private DebugLauncher() {
    }

    public static void launch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
