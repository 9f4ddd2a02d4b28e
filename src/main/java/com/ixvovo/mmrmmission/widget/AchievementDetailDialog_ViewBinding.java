/*
 * Finds the three views an AchievementDetailDialog needs in a given root view and stores them in
 * its fields, then clears those fields when unbind() is called. Any of the ids missing from the
 * layout makes the constructor throw instead of leaving a field null.
 */
package com.ixvovo.mmrmmission.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.module.mission.IdRes;

public class AchievementDetailDialog_ViewBinding implements Unbinder {
  public AchievementDetailDialog target;

  public AchievementDetailDialog_ViewBinding(AchievementDetailDialog target, View source) {
    this.target = target;

    target.mHeaderTitle = Utils.findRequiredViewAsType(source, IdRes.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mAchievementImage = Utils.findRequiredViewAsType(source, IdRes.achievement_image, "field 'mAchievementImage'", ImageView.class);
    target.mPointRecordForm = Utils.findRequiredViewAsType(source, IdRes.content_achievement_form, "field 'mPointRecordForm'", FormView.class);
  }

  @Override
  public void unbind() {
    AchievementDetailDialog target = this.target;
    // Clearing this.target makes unbind() one-shot: a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTitle = null;
    target.mAchievementImage = null;
    target.mPointRecordForm = null;
  }
}
