package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;

/**
 * A login check (with the third-party check) that a ViewModel asks its screen to run; BaseActivity
 * passes both values to LoginChecker.loginCheckWithThirdPartyCheck.
 */
public class LoginCheckWithMMRMLoginRetryData {
    private final LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener;
    private final boolean showFailureMessage;

    /**
     * Shows a failure message, as LoginChecker's two-argument check does.
     */
    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener) {
        this(loginRetryListener, true);
    }

    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener, boolean showFailureMessage) {
        this.loginRetryListener = loginRetryListener;
        this.showFailureMessage = showFailureMessage;
    }

    public LoginCheckerReflectHelper.MMRMLoginRetryListener getLoginRetryListener() {
        return loginRetryListener;
    }

    public boolean isShowFailureMessage() {
        return showFailureMessage;
    }
}
