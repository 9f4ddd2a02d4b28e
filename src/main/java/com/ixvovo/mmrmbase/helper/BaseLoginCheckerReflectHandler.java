/*
 * Contract for a plug-in login checker. It offers a synchronous check, an async variant that
 * reports success or failure through a listener that also extends ProgressListener, and a check
 * against LoginCheckData.
 */
package com.ixvovo.mmrmbase.helper;

import core.ProgressListener;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.LoginCheckData;

public abstract class BaseLoginCheckerReflectHandler {

    public interface LoginCheckerThirdPartyLoginListener extends ProgressListener {

        void onSuccess();

        /**
         * The failure signature matches the other request listeners used in this code.
         */
        void onFailure(boolean hasFinished, String resultCode, String message);
    }

    public abstract boolean loginCheck(Context ctx);

    public abstract void loginCheckWithThirdPartyCheck(Context ctx, LoginCheckerThirdPartyLoginListener listener);

    public abstract boolean thirdPartyLoginCheck(Context ctx, LoginCheckData loginCheckData);
}
