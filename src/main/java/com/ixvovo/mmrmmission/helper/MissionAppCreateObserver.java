/*
 * On app creation, registers a ThemeManager listener. Each time the listener is called, it looks
 * up the mission provider through ARouter, clears its mission, milestone and task caches, and
 * resets the MissionAPI instance.
 */
package com.ixvovo.mmrmmission.helper;

import MissionResources.StringRes;
import MmrmSdk.ThemeManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.network.MissionAPI;

public class MissionAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ThemeManager.getInstance().addListener(premiumId -> {
            BaseMissionProvider baseMissionProvider = 
                    (BaseMissionProvider) ARouter.getInstance()
                    .build(ThemeManager.getInstance().getContext().getString(StringRes.n)).navigation();
	        // If no provider is found, the cache clearing is skipped, but the API reset below
	        // still runs.
	        if (baseMissionProvider != null) {
                baseMissionProvider.clearMissionInfoCache();
                baseMissionProvider.clearMilestoneInfoCache();
                baseMissionProvider.clearTaskInfoCache();
	        }
            MissionAPI.getInstance().resetInstance();
        });
    }
}
