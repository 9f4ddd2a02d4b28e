/*
 * Holds process-wide settings in static fields. init stores the caller's application context, the
 * client id and secret, the enabled flag and the listener, and the getters read them back. Before
 * init runs, each getter returns the field default, which is null or false. setClientId replaces
 * only the id.
 */
package app.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class AppConfig {
    public static Context appContext;
    public static String clientId;
    public static String clientSecret;
    public static boolean enabled;
    public static SpecialRCListener listener;

    public static String getClientId() {
        return clientId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getClientSecret() {
        return clientSecret;
    }

    public static SpecialRCListener getListener() {
        return listener;
    }

    public static void init(Context context, String clientId, String clientSecret, boolean isEnabled, SpecialRCListener listener) {
        // The application context is stored rather than the passed one, so this static field does
        // not keep a short-lived Activity reachable.
        AppConfig.appContext = context.getApplicationContext();
        AppConfig.clientId = clientId;
        AppConfig.clientSecret = clientSecret;
        AppConfig.listener = listener;
        AppConfig.enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setClientId(String clientId) {
        AppConfig.clientId = clientId;
    }
}
