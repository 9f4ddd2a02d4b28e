/*
 * Fills a TicketViewHolder's image container, ticket image and description view with views found
 * by id in the ticket item view, and clears them on unbind. Each lookup is required, so an item
 * view lacking any of the three ids fails while the binding is built. The binding keeps the holder
 * until unbind, which may be called only once.
 */
package com.ixvovo.mmrmmission.adapter;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import common.ui.res.IdRes;

public class TaskRewardRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  public TaskRewardRecyclerAdapter.TicketViewHolder target;

  public TaskRewardRecyclerAdapter$TicketViewHolder_ViewBinding(TaskRewardRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    target.mImageContainer = Utils.findRequiredViewAsType(source, IdRes.ticket_view_image_container, "field 'mImageContainer'", MaskableFrameLayout.class);
    target.mTicketImage = Utils.findRequiredViewAsType(source, IdRes.ticket_image_view, "field 'mTicketImage'", TicketImageView.class);
    target.mTicketDescriptionView = Utils.findRequiredViewAsType(source, IdRes.ticket_view_description_view, "field 'mTicketDescriptionView'", TicketDescriptionView.class);
  }

  @Override
  public void unbind() {
    TaskRewardRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means any later unbind throws instead of
    // clearing twice.
    this.target = null;

    target.mImageContainer = null;
    target.mTicketImage = null;
    target.mTicketDescriptionView = null;
  }
}
