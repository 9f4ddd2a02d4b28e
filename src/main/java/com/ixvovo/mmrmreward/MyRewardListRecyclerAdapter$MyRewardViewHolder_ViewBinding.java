/*
 * Fills a MyRewardViewHolder's five view fields from its item view by id, and unbind clears them
 * again. An instance is created when the holder's constructor calls ButterKnife.bind.
 */
package com.ixvovo.mmrmreward;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import d.p.z.id;

public class MyRewardListRecyclerAdapter$MyRewardViewHolder_ViewBinding implements Unbinder {
  public MyRewardListRecyclerAdapter.MyRewardViewHolder viewHolder;

  public MyRewardListRecyclerAdapter$MyRewardViewHolder_ViewBinding(MyRewardListRecyclerAdapter.MyRewardViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each lookup throws if the id is missing from the item layout or holds a view of a different
    // type.
    viewHolder.mRootLayout = Utils.findRequiredViewAsType(source, id.root_layout, "field 'mRootLayout'", CardView.class);
    viewHolder.mRewardTitle = Utils.findRequiredViewAsType(source, id.reward_title, "field 'mRewardTitle'", TextView.class);
    viewHolder.mRewardSubtitle = Utils.findRequiredViewAsType(source, id.reward_subtitle, "field 'mRewardSubtitle'", TextView.class);
    viewHolder.mRewardForm = Utils.findRequiredViewAsType(source, id.reward_form, "field 'mRewardForm'", FormView.class);
    viewHolder.mBtnRedeem = Utils.findRequiredViewAsType(source, id.btn_redeem, "field 'mBtnRedeem'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRewardListRecyclerAdapter.MyRewardViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared first, so a repeated unbind fails at the check above.
    this.viewHolder = null;
    viewHolder.mRootLayout = null;
    viewHolder.mRewardTitle = null;
    viewHolder.mRewardSubtitle = null;
    viewHolder.mRewardForm = null;
    viewHolder.mBtnRedeem = null;
  }
}
