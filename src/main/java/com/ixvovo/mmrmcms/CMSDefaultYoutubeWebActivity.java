/*
 * Web activity reached through the router path shown, with the toolbar, page-supplied title,
 * JavaScript and automatic window opening all switched on. setupToolbar adds a themed close button
 * on the left of the nav bar.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.WebActivity;

import theme.ThemeManager;

@Route(path = "/cms/CMSDefaultYoutubeWebActivity")
public class CMSDefaultYoutubeWebActivity extends WebActivity {
  private void onExportClick(View view) {
    onBackPressed();
  }

  @Override
  public boolean isToolbarEnabled() {
    return true;
  }

  @Override
  public boolean isTitleFromWebPage() {
    return true;
  }

  @Override
  public boolean isJsEnabled() {
    return true;
  }

  @Override
  public boolean isJsOpenWindowsAutomatically() {
    return true;
  }

  @Override
  public void setupToolbar() {
    super.setupToolbar();
    // The close button calls onBackPressed, so it leaves the page exactly as the system back key
    // would.
    addNavLeftButtonImage(ThemeManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onExportClick);
  }
}
