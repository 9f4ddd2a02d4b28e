/*
 * Runs at app creation to set up the store SDK and to keep store data in step with theme changes.
 * It first initialises SdkConfig with the theme context and application, the app name, the debug
 * flag and the base response-code handler. It then registers a ThemeManager listener.
 */
package com.ixvovo.mmrmstore.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmstore.StoreStringResources;

import theme.ThemeManager;

import app.storecache.SdkConfig;

import app.api.ApiClient;

public class StoreAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        SdkConfig.init(
                ThemeManager.getInstance().getContext(),
                ThemeManager.getInstance().getApplication(),
                BaseMyApplication.getContext().getString(StoreStringResources.appNameString),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        // Each theme change clears four caches on the provider, then pushes the event value into
        // SdkConfig, then resets the ApiClient singleton, in that order.
        ThemeManager.getInstance().addChangeListener(event -> {
            BaseStoreProvider provider = (BaseStoreProvider) ARouter.getInstance().build(ThemeManager.getInstance().getContext().getString(StoreStringResources.providerPathString)).navigation();
            // If no provider resolves, the caches stay as they are, but the config update and the
            // client reset still run.
            if (provider != null) {
                provider.clearStoreInfoCache();
                provider.clearCouponAvailableStoreCache();
                provider.clearVoucherAvailableStoreCache();
                provider.clearPrivilegeAvailableStoreCache();
            }
            SdkConfig.update(event.getValue());
            ApiClient.getInstance().resetInstance();
        });
    }
}
