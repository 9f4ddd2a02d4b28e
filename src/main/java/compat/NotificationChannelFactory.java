/*
 * Wraps NotificationChannel construction behind one static factory.
 */
package compat;

import android.annotation.TargetApi;
import android.app.NotificationChannel;

/**
 * Makes notification channels (Android 8 and up).
 */
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    /**
     * TargetApi only silences lint; callers must still check that the device runs API 26 or later.
     */
    @TargetApi(26)
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
