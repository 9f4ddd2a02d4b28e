// Stand-in for com.google.firebase.messaging.FirebaseMessagingService of Firebase Cloud Messaging
// (com.google.firebase:firebase-messaging), which the registry does not serve. FirebaseMessaging
// (the stand-in) delivers messages and new tokens to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service, declared in the manifest with the action
 * com.google.firebase.MESSAGING_EVENT: receives messages and new tokens.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives the service its context before a delivery, as the system does when it starts it. */
    final void attach(Context context) {
        attachBaseContext(context);
    }
}
