// Stand-in for com.google.firebase.messaging.FirebaseMessaging of Firebase Cloud Messaging
// (com.google.firebase:firebase-messaging), which the registry does not serve. It hands out one
// token for this installation and delivers messages and the new token to the app's messaging
// service (the service the manifest declares for com.google.firebase.MESSAGING_EVENT), as the real
// SDK does when a message or a token arrives. Nothing is sent to or received from Google.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

/**
 * The installation's messaging token and the delivery of messages to the app.
 */
public final class FirebaseMessaging {

    /** The action of the service that receives messages. */
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static FirebaseMessaging sInstance;

    private final String token = "fcm-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    /** This installation's token (always the same one). */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** Delivers a message to the app's messaging service. */
    public void deliverMessage(Context context, RemoteMessage message) {
        service(context).onMessageReceived(message);
    }

    /** Tells the app's messaging service the installation's token, as on a first start. */
    public void deliverNewToken(Context context) {
        service(context).onNewToken(token);
    }

    private static FirebaseMessagingService service(Context context) {
        Intent intent = new Intent(MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, 0);
        if (found == null || found.isEmpty()) {
            throw new IllegalStateException("No service declared for " + MESSAGING_EVENT);
        }
        try {
            FirebaseMessagingService service = (FirebaseMessagingService)
                    Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
            service.attach(context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
