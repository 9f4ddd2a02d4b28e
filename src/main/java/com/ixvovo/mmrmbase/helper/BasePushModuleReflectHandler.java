package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.List;

/**
 * The push module's side of PushModuleReflectHelper: the intent a push notification opens and the
 * handlers that may take a message first. Created by reflection (public no-argument constructor).
 */
public abstract class BasePushModuleReflectHandler extends BasePushTokenRegister {

    public abstract Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage);

    /** The handlers asked first, in order; may be null (none). */
    public abstract List<BasePushMessageHandler> getPushMessageHandler();
}
