/*
 * Binds the picture-style list screen's single RecyclerView and releases it in unbind(), which may
 * run only once per binding.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import app.res.cms.CmsViewIds;

public class PictureStyleCMSPageListActivity_ViewBinding implements Unbinder {
  public PictureStyleCMSPageListActivity target;

  public PictureStyleCMSPageListActivity_ViewBinding(PictureStyleCMSPageListActivity target,
      View source) {
    this.target = target;

    // The id must exist in the layout and refer to a RecyclerView for the cast to succeed.
    target.recyclerView = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.picture_style_cms_page_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureStyleCMSPageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
