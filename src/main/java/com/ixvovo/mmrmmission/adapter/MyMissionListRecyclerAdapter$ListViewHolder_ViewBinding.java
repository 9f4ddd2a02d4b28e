/*
 * Binds the title, duration, description, progress view and root layout of a mission row into
 * MyMissionListRecyclerAdapter.ListViewHolder. Unbind nulls each of them, plus the binding's own
 * holder reference.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmmission.widget.MissionProgressView;

import app.res.refs.IdRes;

public class MyMissionListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MyMissionListRecyclerAdapter.ListViewHolder target;

  public MyMissionListRecyclerAdapter$ListViewHolder_ViewBinding(MyMissionListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mMissionTitle = Utils.findRequiredViewAsType(source,IdRes.mission_title, "field 'mMissionTitle'", TextView.class);
    target.mMissionDuration = Utils.findRequiredViewAsType(source,IdRes.mission_duration, "field 'mMissionDuration'", TextView.class);
    target.mMissionDescription = Utils.findRequiredViewAsType(source,IdRes.mission_description, "field 'mMissionDescription'", TextView.class);
    // Lookups are strict: if an id is missing or the view found is not the expected class, the
    // call throws with the quoted field name, so layout mismatches show up as soon as the holder
    // is built.
    target.mProgressView = Utils.findRequiredViewAsType(source,IdRes.progress_view, "field 'mProgressView'", MissionProgressView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source,IdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyMissionListRecyclerAdapter.ListViewHolder target = this.target;
    // Nulling target before the fields makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mMissionTitle = null;
    target.mMissionDuration = null;
    target.mMissionDescription = null;
    target.mProgressView = null;
    target.mRootLayout = null;
  }
}
