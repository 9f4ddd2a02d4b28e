/*
 * Binds the five views of a mission list row (ticket image, title, duration, description and root
 * layout) into a MissionListRecyclerAdapter.ListViewHolder, and unbind later nulls them along with
 * the holder reference.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketImageView;

import app.res.refs.IdRes;

public class MissionListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MissionListRecyclerAdapter.ListViewHolder target;

  public MissionListRecyclerAdapter$ListViewHolder_ViewBinding(MissionListRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw when the holder is created,
    // naming the field in the message, rather than failing later in onBindData.
    target.mTicketImage = Utils.findRequiredViewAsType(source,IdRes.ticket_image, "field 'mTicketImage'", TicketImageView.class);
    target.mMissionTitle = Utils.findRequiredViewAsType(source,IdRes.mission_title, "field 'mMissionTitle'", TextView.class);
    target.mMissionDuration = Utils.findRequiredViewAsType(source,IdRes.mission_duration, "field 'mMissionDuration'", TextView.class);
    target.mMissionDescription = Utils.findRequiredViewAsType(source,IdRes.mission_description, "field 'mMissionDescription'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source,IdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MissionListRecyclerAdapter.ListViewHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mTicketImage = null;
    target.mMissionTitle = null;
    target.mMissionDuration = null;
    target.mMissionDescription = null;
    target.mRootLayout = null;
  }
}
