/*
 * Fills the four view fields of a GridViewHolder from its row view and nulls them on unbind. The
 * holder's constructor starts this through ButterKnife.bind, so the row must hold a view for each
 * of the four ids with the right type. findRequiredViewAsType fails the bind when an id is missing
 * or its view has another type. unbind can run only once per binding, because it drops the target
 * first.
 */
package com.ixvovo.mmrmhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class MultipleRowMainButtonsRecyclerAdapter$GridViewHolder_ViewBinding implements Unbinder {
  public MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target;

  public MultipleRowMainButtonsRecyclerAdapter$GridViewHolder_ViewBinding(
      MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mImage = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.image, "field 'mImage'", ImageView.class);
    target.mBadge = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.badge, "field 'mBadge'", TextView.class);
    target.mTitle = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleRowMainButtonsRecyclerAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImage = null;
    target.mBadge = null;
    target.mTitle = null;
  }
}
