/*
 * When the app is created, this registers a theme app-state listener that resets the MenuAPI
 * singleton on every event it receives.
 */
package com.ixvovo.mmrmmenu.helper;

import MmrmSdk.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmmenu.network.MenuAPI;

/**
 * Menu App Create Observer
 */

public class MenuAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        ThemeManager.getInstance().addAppStateListener(event -> MenuAPI.getInstance().resetInstance());
    }
}
