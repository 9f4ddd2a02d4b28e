/*
 * Static holder for settings handed over once through initialize: the application context, a
 * token, a language, an enable flag and a listener. Until initialize runs, every getter returns
 * null or false.
 */
package app.storecache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class SdkConfig {
    public static Context appContext;
    public static String token;
    public static String language;
    public static boolean MTY;
    public static SpecialRCListener rcListener;

    public static void initialize(Context appCtx, String mtyToken, String lang, boolean enableMTY, SpecialRCListener rcListener) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held in a static field.
        appContext = appCtx.getApplicationContext();
        token = mtyToken;
        language = lang;
        SdkConfig.rcListener = rcListener;
        MTY = enableMTY;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Replaces the token set by initialize; later getToken calls see the new value.
     */
    public static void setToken(String value) {
        token = value;
    }

    public static String getLocale() {
        return language;
    }

    public static boolean isEnabled() {
        return MTY;
    }

    public static SpecialRCListener getRcListener() {
        return rcListener;
    }
}
