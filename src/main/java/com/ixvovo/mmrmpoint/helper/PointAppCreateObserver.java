/*
 * Sets up the SDK when the app is created, passing the theme context and config, an SDK parameter
 * string, the debug flag and the base API's response code handler. It then registers an app state
 * listener. For each state event, that listener forwards the new state to the SDK, resets the
 * shared API client and clears the cached point information, so later requests and point screens
 * start from the new state.
 */
package com.ixvovo.mmrmpoint.helper;

import MmrmSdk.ThemeManager;

import app.popup.StyleIds;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;

import sdk.SdkInitializer;
import api.ApiClient;

public class PointAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // MMRM SDK 初始化
        SdkInitializer.init(
                ThemeManager.getInstance().getContext(),
                ThemeManager.getInstance().getConfig(),
                BaseMyApplication.getContext().getString(StyleIds.sdkParameter),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler
        );

        // 注入清除點數快取的回呼
        ThemeManager.getInstance().addAppStateListener(appStateEvent -> {
            SdkInitializer.updateState(appStateEvent.getState());
            ApiClient.getInstance().resetInstance();

            BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance()
                    .build(ThemeManager.getInstance().getContext().getString(StyleIds.pointInfoProviderPath)).navigation();
            // The provider is looked up again on every event, and when the lookup gives null no
            // cache is cleared.
            if (pointInfoProvider != null) {
                pointInfoProvider.clearPointInfoCache();
                pointInfoProvider.clearExternalPointInfoCache();
            }
        });
    }
}
