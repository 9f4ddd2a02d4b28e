/*
 * Hooks the coupon module into app start-up. It initialises the coupon SDK with the app context,
 * version name, API base URL, debug flag and shared response-code handler. On every later app
 * state change it clears the coupon info cache, passes the new state to the SDK and resets the API
 * client.
 */
package com.ixvovo.mmrmmycoupon.helper;

import core.ThemeManager;

import resources.StringResourceIds;

import sdk.SdkInitializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;

import api.CouponApiClient;

public class MyCouponAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        SdkInitializer.init(ThemeManager.getInstance().getContext(),
                ThemeManager.getInstance().getVersionName(),
                BaseMyApplication.getContext().getString(StringResourceIds.api_base_url),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        ThemeManager.getInstance().addStateListener((appStateEvent) -> {
            // The provider is found by its route path, not by a direct reference.
            BaseMyCouponInfoProvider infoProvider = (BaseMyCouponInfoProvider)
                    ARouter.getInstance()
                            .build(ThemeManager.getInstance().getContext().getString(StringResourceIds.coupon_info_provider_path))
                            .navigation();
            // If the route lookup returns null, cache clearing is skipped, but the SDK and the
            // client are still updated.
            if(infoProvider != null){
                infoProvider.clearCouponInfoCache();
            }
            SdkInitializer.onAppStateChanged(appStateEvent.getState());
            CouponApiClient.getInstance().resetInstance();
        });
    }
}
