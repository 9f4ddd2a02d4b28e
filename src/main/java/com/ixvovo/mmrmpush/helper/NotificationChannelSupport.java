/*
 * Holds an empty hook that channel setup calls before creating each channel.
 */
package com.ixvovo.mmrmpush.helper;

public final class NotificationChannelSupport {

    /**
     * Intentionally does nothing.
     */
    public static void ensureChannelSupport() {
    }

}
