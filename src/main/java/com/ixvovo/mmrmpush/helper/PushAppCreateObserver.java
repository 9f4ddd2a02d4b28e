/*
 * On app creation, registers a ThemeManager listener that resets the shared PushAPI instance
 * whenever an app-state event arrives, ignoring the event's content.
 */
package com.ixvovo.mmrmpush.helper;

import MmrmSdk.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmpush.network.PushAPI;

public class PushAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // Reset the API instance on every event
        ThemeManager.getInstance().addListener(appStateEvent -> PushAPI.getInstance().resetInstance());
    }

}
