/*
 * Declares the three Context-based push operations that PushTokenRegisterHelper forwards to a
 * loaded subclass.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

public abstract class BasePushTokenRegister {

    public abstract void deregisterPushToken(Context context);

    public abstract void registerChannel(Context context);

    public abstract void registerPushToken(Context context);
}
