package com.ixvovo.mmrmbase.helper;

import core.ProgressListener;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;

import timber.log.Timber;

/**
 * Reaches the app's BaseLoginCheckerReflectHandler, whose class is named by the string resource
 * login_checker_reflect_handler_class. Without a handler (an empty name, or a class that cannot be
 * created) there is no third-party login: every check passes and no third-party flow starts.
 */
public class LoginCheckerReflectHelper {
    private static volatile LoginCheckerReflectHelper sInstance;

    private BaseLoginCheckerReflectHandler mHandler;

    /**
     * Reports the outcome of LoginChecker.loginCheckWithThirdPartyCheck: onStart and onFinish
     * around the check, and in between onStateLogin or onStateNonLogin.
     */
    public interface MMRMLoginRetryListener extends ProgressListener {

        void onStateLogin();

        void onStateNonLogin();
    }

    private LoginCheckerReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.login_checker_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseLoginCheckerReflectHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static LoginCheckerReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (LoginCheckerReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginCheckerReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * The handler's synchronous check; true without a handler.
     */
    public boolean loginCheck(Context ctx) {
        return (mHandler == null) || mHandler.loginCheck(ctx);
    }

    /**
     * Runs the handler's third-party check. Without a handler the listener gets onStart, onSuccess
     * and onFinish at once.
     */
    public void loginCheckWithThirdPartyCheck(Context ctx, BaseLoginCheckerReflectHandler.LoginCheckerThirdPartyLoginListener listener) {
        if (mHandler != null) {
            mHandler.loginCheckWithThirdPartyCheck(ctx, listener);
        } else {
            listener.onStart();
            listener.onSuccess();
            listener.onFinish();
        }
    }

    /**
     * Lets the handler take over a login for the given target. False (not taken over) without a
     * handler.
     */
    public boolean thirdPartyLoginCheck(Context ctx, LoginCheckData loginCheckData) {
        return (mHandler != null) && mHandler.thirdPartyLoginCheck(ctx, loginCheckData);
    }
}
