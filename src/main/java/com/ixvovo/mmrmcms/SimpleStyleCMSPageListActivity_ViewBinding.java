/*
 * Binds the simple-style list screen's RecyclerView, keyed by its own list id rather than the
 * picture-style one. unbind() nulls it and throws if the binding was already cleared.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import app.res.cms.CmsViewIds;

public class SimpleStyleCMSPageListActivity_ViewBinding implements Unbinder {
  public SimpleStyleCMSPageListActivity target;

  public SimpleStyleCMSPageListActivity_ViewBinding(SimpleStyleCMSPageListActivity target,
      View source) {
    this.target = target;

    target.recyclerView = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.simple_cms_page_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleCMSPageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
