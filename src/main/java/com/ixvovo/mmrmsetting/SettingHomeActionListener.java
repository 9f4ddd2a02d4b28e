/*
 * Routes the wallet and payment button actions to SettingHomeActivity. Each opens its setting flow
 * only when LoginChecker reports a logged-in user; otherwise the click is ignored.
 */
package com.ixvovo.mmrmsetting;

import com.ixvovo.mmrmbase.LoginChecker;

import buttons.ButtonActionHandler;

public class SettingHomeActionListener implements ButtonActionHandler.ButtonActionListener {
    private final SettingHomeActivity activity;

    public SettingHomeActionListener(SettingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWalletClick() {
        if (LoginChecker.isLogin(activity)) {
            activity.openWalletSetting();
        }
    }

    @Override
    public void onPaymentClick() {
        if (LoginChecker.isLogin(activity)) {
            activity.openTapPaySetting();
        }
    }
}
