package term.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Settings of TermApi (term.api): server url, debug flag, application context, the app's network
 * reflect helper class name and the handler of special response codes. Filled once at app start by
 * init; until then everything is null / false.
 */
public class TermApiConfig {
    private static Context context;
    private static String serverUrl;
    private static String networkReflectClassName;
    private static boolean debug;
    private static SpecialRCListener responseCodeHandler;

    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean debug,
                            SpecialRCListener responseCodeHandler) {
        // The application context is kept, so a passed Activity is not retained.
        TermApiConfig.context = context.getApplicationContext();
        TermApiConfig.serverUrl = serverUrl;
        TermApiConfig.networkReflectClassName = networkReflectClassName;
        TermApiConfig.debug = debug;
        TermApiConfig.responseCodeHandler = responseCodeHandler;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getNetworkReflectClassName() {
        return networkReflectClassName;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static SpecialRCListener getResponseCodeHandler() {
        return responseCodeHandler;
    }
}
