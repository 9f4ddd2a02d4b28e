// Stand-in for com.google.firebase.analytics.FirebaseAnalytics of Firebase Analytics
// (com.google.firebase:firebase-analytics), which the registry does not serve. Events are
// written to the log and handed to the analytics connector's listeners (AnalyticsConnectorImpl)
// under the "app" origin; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorImpl;

/**
 * Logs analytics events for the app.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    /** Event names. */
    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String LOGIN = "login";
    }

    /** Event parameter names. */
    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + params);
        AnalyticsConnectorImpl connector = AnalyticsConnectorImpl.getInstance();
        if (connector != null) {
            connector.logEvent("app", name, params);
        }
    }
}
