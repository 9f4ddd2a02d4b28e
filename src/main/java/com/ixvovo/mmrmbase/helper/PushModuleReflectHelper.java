package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Calls the push module's BasePushModuleReflectHandler, named by the string resource
 * push_module_reflect_handler_class and created once by reflection. Without it, a notification
 * opens nothing and no handler takes a message first.
 */
public class PushModuleReflectHelper {
    private static volatile PushModuleReflectHelper sInstance;

    private BasePushModuleReflectHandler mHandler;

    private PushModuleReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.push_module_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BasePushModuleReflectHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static PushModuleReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushModuleReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushModuleReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /** The intent the notification of this message opens; null without a handler. */
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage) {
        return mHandler == null ? null : mHandler.getMMRMNotificationIntent(context, remoteMessage);
    }

    /** The handlers asked first; empty when there are none. */
    public List<BasePushMessageHandler> getPushMessageHandler() {
        List<BasePushMessageHandler> handlers = mHandler == null ? null : mHandler.getPushMessageHandler();
        return handlers == null ? new ArrayList<>() : handlers;
    }
}
