/*
 * Sets up transaction networking at app start by initialising ApiManager with the application
 * context, current theme config, app name, debug flag and the base response-code handler.
 */
package com.ixvovo.mmrmtransaction.helper;

import MmrmSdk.ThemeManager;

import api.ApiManager;

import data.TransactionInstanceManager;

import res.StringIds;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

public class TransactionAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ApiManager.init(BaseMyApplication.getContext(), ThemeManager.getInstance().getConfig(),
                BaseMyApplication.getContext().getString(StringIds.appName),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
        // On each app-state change, the new config goes to ApiManager first and then the
        // transaction instance manager is reset.
        ThemeManager.getInstance().addAppStateListener(appState -> {
            ApiManager.updateConfig(appState.getConfig());
            TransactionInstanceManager.getInstance().resetInstance();
        });
    }
}
