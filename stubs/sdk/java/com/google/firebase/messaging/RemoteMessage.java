// Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging
// (com.google.firebase:firebase-messaging), which the registry does not serve. Only the members the
// app calls, plus the real Builder that makes one.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A message delivered to the app's FirebaseMessagingService: its data payload, and no notification
 * payload (the app's server sends data messages).
 */
public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The data payload; empty when the message has none. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification payload; null, as data messages carry none. */
    public Notification getNotification() {
        return null;
    }

    /** A message's notification payload (never present here). */
    public static class Notification {
    }

    /** Builds a message as the real SDK's builder does. */
    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
