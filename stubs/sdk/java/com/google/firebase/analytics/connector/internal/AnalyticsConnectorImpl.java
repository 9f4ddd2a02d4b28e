// Stand-in for com.google.firebase.analytics.connector.internal.AnalyticsConnectorImpl of Firebase
// Analytics (com.google.android.gms:play-services-measurement-api), which the registry does not
// serve. It implements the served AnalyticsConnector interface
// (com.google.firebase:firebase-measurement-connector): every event logged (by FirebaseAnalytics
// under the "app" origin, or through logEvent) is handed to each registered listener as a message
// with the event's "name" and "params", the params carrying the origin as "_o". Nothing is sent
// anywhere. User properties are not kept.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The analytics connector: delivers logged events to the listener of each origin.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /** Message id of a logged event. */
    static final int EVENT_LOGGED = 2;

    private static AnalyticsConnectorImpl sInstance;

    private final Context appContext;
    private final Map<String, AnalyticsConnectorListener> listeners = new LinkedHashMap<>();

    private AnalyticsConnectorImpl(Context appContext) {
        this.appContext = appContext;
    }

    /** The connector of this application: one a process, made again for a new application. */
    public static synchronized AnalyticsConnectorImpl getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.appContext != appContext) {
            sInstance = new AnalyticsConnectorImpl(appContext);
        }
        return sInstance;
    }

    /** The connector made last, or null if none has been made. */
    public static synchronized AnalyticsConnectorImpl getInstance() {
        return sInstance;
    }

    /** One listener an origin: a second registration for the same origin gets null. */
    @Override
    public synchronized AnalyticsConnectorHandle registerAnalyticsConnectorListener(
            String origin, AnalyticsConnectorListener listener) {
        if (origin == null || listener == null || listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new AnalyticsConnectorHandle() {
            @Override
            public void registerEventNames(Set<String> eventNames) {
            }

            @Override
            public void unregister() {
                synchronized (AnalyticsConnectorImpl.this) {
                    listeners.remove(origin);
                }
            }

            @Override
            public void unregisterEventNames() {
            }
        };
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        List<AnalyticsConnectorListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners.values());
        }
        for (AnalyticsConnectorListener listener : targets) {
            Bundle eventParams = params == null ? new Bundle() : new Bundle(params);
            eventParams.putString("_o", origin);
            Bundle extras = new Bundle();
            extras.putString("name", name);
            extras.putBundle("params", eventParams);
            listener.onMessageTriggered(EVENT_LOGGED, extras);
        }
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return 0;
    }

    @Override
    public List<ConditionalUserProperty> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        return Collections.emptyList();
    }

    @Override
    public Map<String, Object> getUserProperties(boolean includeInternal) {
        return Collections.emptyMap();
    }

    @Override
    public void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams) {
    }

    @Override
    public void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
    }
}
