/*
 * Options dialog that keeps a reference to the notification list activity. That activity builds
 * the entry views itself and hands them to buildDialog.
 */
package com.ixvovo.wmadebugtoolkit.view;

import app.debugmenu.BaseOptionsDialog;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NotificationActionSheet extends BaseOptionsDialog {

  public final WMADebugNotificationListActivity activity;

  public NotificationActionSheet(WMADebugNotificationListActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public List<View> getItems() {
    return null;
  }
}
