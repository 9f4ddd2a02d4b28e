/*
 * Provides one process-wide helper that loads a BasePushTokenRegister implementation whose class
 * name comes from a string resource, then forwards deregister, channel and token calls to it. When
 * loading fails, the delegate stays null and each forwarding method does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;

import app.res.values.StringIds;

public class PushTokenRegisterHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    public static volatile PushTokenRegisterHelper sInstance;
    public BasePushTokenRegister mBasePushTokenRegister;

    public PushTokenRegisterHelper() {

        // The implementation class name is read from a string resource and instantiated by reflection
        try {
            String pushTokenRegister = BaseMyApplication.getContext().getString(StringIds.push_token_register_reflect);
            Class customClass = Class.forName(pushTokenRegister);
            // newInstance needs a public no-argument constructor, and the cast needs a
            // BasePushTokenRegister subclass; any failure in this block is caught and leaves the
            // delegate null.
            mBasePushTokenRegister = (BasePushTokenRegister) customClass.newInstance();
        }catch (Exception e){

        }
    }

    public static PushTokenRegisterHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushTokenRegisterHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushTokenRegisterHelper();
                }
            }
        }

        return sInstance;
    }

    public void deregisterPushToken(final Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.deregisterPushToken(context);
        }
    }

    public void registerChannel(final Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.registerChannel(context);
        }
    }

    public void registerPushToken(final Context context) {
        if (mBasePushTokenRegister != null) {
            mBasePushTokenRegister.registerPushToken(context);
        }
    }
}
