/*
 * Connects link-block loading to a picture-style CMS page activity. It shows the activity's
 * progress dialog when a load starts and dismisses it when the load finishes.
 */
package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

public class BlockLoadListener implements LinkBlockHelper.LinkBlockLoadListener {
  private final PictureStyleCMSPageActivity activity;

  public BlockLoadListener(PictureStyleCMSPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinishLoad() {
    activity.dismissProgressDialog();
  }

  @Override
  public void onStartLoad() {
    activity.showProgressDialog();
  }
}
