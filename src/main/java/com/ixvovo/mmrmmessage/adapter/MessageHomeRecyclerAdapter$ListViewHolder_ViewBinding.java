/*
 * Binds the message row holder's card root, its indicator and unread-tag images and its three text
 * views to views found by id under the row, and nulls them on unbind.
 */
package com.ixvovo.mmrmmessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.module.message.MessageIdRes;

public class MessageHomeRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public MessageHomeRecyclerAdapter.ListViewHolder target;

  public MessageHomeRecyclerAdapter$ListViewHolder_ViewBinding(
      MessageHomeRecyclerAdapter.ListViewHolder target, View source) {
    this.target = target;

    // The root is looked up as a CardView, so the row layout's root_layout must be one or the
    // lookup throws.
    target.mRootLayout = Utils.findRequiredViewAsType(source, MessageIdRes.root_layout, "field 'mRootLayout'", CardView.class);
    target.mIndicatorImage = Utils.findRequiredViewAsType(source, MessageIdRes.message_indicator_image, "field 'mIndicatorImage'", ImageView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, MessageIdRes.message_subtitle, "field 'mSubtitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, MessageIdRes.message_title, "field 'mTitle'", TextView.class);
    // The holder's mSummary field is bound to the message_description id, not to an id named after
    // summary.
    target.mSummary = Utils.findRequiredViewAsType(source, MessageIdRes.message_description, "field 'mSummary'", TextView.class);
    target.mUnreadTag = Utils.findRequiredViewAsType(source, MessageIdRes.message_unread_tag, "field 'mUnreadTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageHomeRecyclerAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind throws at the check above.
    this.target = null;

    target.mRootLayout = null;
    target.mIndicatorImage = null;
    target.mSubtitle = null;
    target.mTitle = null;
    target.mSummary = null;
    target.mUnreadTag = null;
  }
}
