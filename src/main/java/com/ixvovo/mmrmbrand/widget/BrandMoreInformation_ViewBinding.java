/*
 * Binds the title, read-more button and recycler view of the more-information widget through
 * ButterKnife's Utils. unbind() drops those references and throws if it is called a second time.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.brand.BrandViewIds;

public class BrandMoreInformation_ViewBinding implements Unbinder {
  public BrandMoreInformation target;

  public BrandMoreInformation_ViewBinding(BrandMoreInformation target, View source) {
    this.target = target;

    // Utils fails with an exception naming the field if the id is absent from the source view. All
    // three views must therefore exist in the inflated layout.
    target.mTitle = Utils.findRequiredViewAsType(source, BrandViewIds.title, "field 'mTitle'", TextView.class);
    target.mBtnReadMore = Utils.findRequiredViewAsType(source, BrandViewIds.btn_read_more, "field 'mBtnReadMore'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, BrandViewIds.more_info_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandMoreInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnReadMore = null;
    target.mRecyclerView = null;
  }
}
