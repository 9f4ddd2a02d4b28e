/*
 * When the app is created, starts the network layer with the application context, the API URL and
 * network_reflect from string resources, the debug flag and the shared response-code handler.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

import lib.module.member.StringRes;
import lib.module.network.NetworkInitializer;

public class MemberDataAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // Reads both strings through the application context, so no Activity is needed at this
        // point.
        NetworkInitializer.init(BaseMyApplication.getContext(),
                BaseMyApplication.getContext().getString(StringRes.api_url),
                BaseMyApplication.getContext().getString(StringRes.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
    }

}
