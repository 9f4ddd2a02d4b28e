/*
 * Wires a TicketViewHolder to the view it was created with, filling its image container, ticket
 * image and description fields, and clears them again through unbind. The holder stays in target
 * until unbind, which nulls target first so that a repeated call fails fast.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import app.res.refs.IdRes;

public class MilestoneRewardRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  public MilestoneRewardRecyclerAdapter.TicketViewHolder target;

  public MilestoneRewardRecyclerAdapter$TicketViewHolder_ViewBinding(MilestoneRewardRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the ticket view
    // passed as source must contain all three ids.
    target.mImageContainer = Utils.findRequiredViewAsType(source,IdRes.ticket_view_image_container, "field 'mImageContainer'", MaskableFrameLayout.class);
    target.mTicketImage = Utils.findRequiredViewAsType(source,IdRes.ticket_image_view, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescriptionView = Utils.findRequiredViewAsType(source,IdRes.ticket_view_description_view, "field 'mTicketDescriptionView'", TicketDescriptionView.class);
  }

  @Override
  public void unbind() {
    MilestoneRewardRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");;
    this.target = null;

    target.mImageContainer = null;
    target.mTicketImage = null;
    target.mTicketDescriptionView = null;
  }
}
