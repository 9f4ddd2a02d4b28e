/*
 * On app creation, registers a ThemeManager listener that resets the shared PointActivityAPI
 * instance whenever a theme update event arrives.
 */
package com.ixvovo.mmrmpointactivity.helper;

import MmrmSdk.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

public class PointActivityAppCreateObserver extends BaseAppCreateObserver {

  @Override
  public void onAppCreate() {
    // 收到通知時重設 Point Activity API 實例。
    ThemeManager.getInstance().addListener(updateEvent -> {
      PointActivityAPI.getInstance().resetInstance();
    });
  }

}
