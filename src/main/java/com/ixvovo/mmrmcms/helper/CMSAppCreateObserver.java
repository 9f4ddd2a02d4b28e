/*
 * Registers a theme-manager observer at app creation that resets the shared CMSAPI instance
 * whenever an app-state event arrives.
 */
package com.ixvovo.mmrmcms.helper;

import MmrmSdk.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmcms.network.CMSAPI;

public class CMSAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ThemeManager.getInstance().addObserver(appStateEvent -> CMSAPI.getInstance().resetInstance());
    }
}
