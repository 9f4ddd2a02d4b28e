/*
 * On app creation, registers a ThemeManager listener that discards the RewardAPI singleton on any
 * event, so the next getInstance call builds a fresh one.
 */
package com.ixvovo.mmrmreward.helper;

import MmrmSdk.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmreward.network.RewardAPI;

/**
 * 回饋模組初始化動作
 *
 */
public class RewardAppCreateObserver extends BaseAppCreateObserver {


    @Override
    public void onAppCreate() {
        // 收到事件時重設 API 實例
        ThemeManager.getInstance().addListener(event -> RewardAPI.getInstance().resetInstance());
    }
}
