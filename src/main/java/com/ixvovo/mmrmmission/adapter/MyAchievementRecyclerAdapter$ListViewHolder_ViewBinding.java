/*
 * Binds an achievement row's root layout and image into
 * MyAchievementRecyclerAdapter.ListViewHolder and clears both on unbind.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.res.refs.IdRes;

public class MyAchievementRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MyAchievementRecyclerAdapter.ListViewHolder target;

  public MyAchievementRecyclerAdapter$ListViewHolder_ViewBinding(MyAchievementRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view's class differs, so a mismatched
    // layout fails as soon as the holder is built.
    target.mRootLayout = Utils.findRequiredViewAsType(source,IdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mAchievementImage = Utils.findRequiredViewAsType(source,IdRes.achievement_image, "field 'mAchievementImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAchievementRecyclerAdapter.ListViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mRootLayout = null;
    target.mAchievementImage = null;
  }
}
