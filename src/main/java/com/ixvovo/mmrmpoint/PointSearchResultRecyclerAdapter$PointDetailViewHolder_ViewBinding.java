/*
 * Fills the five view fields of a PointDetailViewHolder (root layout, icon, title, amount and
 * key-value form) from ids in the row's view; this is the binding that ButterKnife.bind looks up
 * in that holder's constructor. unbind clears the holder reference before nulling the fields, so
 * it can succeed only once.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.modules.point.Ids;

public class PointSearchResultRecyclerAdapter$PointDetailViewHolder_ViewBinding implements Unbinder {
  public PointSearchResultRecyclerAdapter.PointDetailViewHolder target;

  public PointSearchResultRecyclerAdapter$PointDetailViewHolder_ViewBinding(PointSearchResultRecyclerAdapter.PointDetailViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, Ids.icon, "field 'mIcon'", ImageView.class);
    // The title field is bound to the label id, so the layout's label view is where the adapter
    // writes the record title.
    target.mTitle = Utils.findRequiredViewAsType(source, Ids.label, "field 'mTitle'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, Ids.amount, "field 'mAmount'", TextView.class);
    target.mKeyValueForm = Utils.findRequiredViewAsType(source, Ids.key_value_form, "field 'mKeyValueForm'", FormView.class);
  }

  @Override
  public void unbind() {
    PointSearchResultRecyclerAdapter.PointDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind hits the null check above and throws.
    this.target = null;

    target.mRootLayout = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mAmount = null;
    target.mKeyValueForm = null;
  }
}
