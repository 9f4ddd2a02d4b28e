package com.ixvovo.mmrmbase.model;

import com.google.firebase.messaging.RemoteMessage;

/**
 * A handler that may take a push message before the push module shows its own notification.
 */
public abstract class BasePushMessageHandler {

    /**
     * True when this handler has dealt with the message (no notification is then shown).
     */
    public abstract boolean handlePushMessage(RemoteMessage remoteMessage);
}
