/*
 * Binds the simple-style page's WebView content field by id and clears it in unbind(). Unbinding
 * twice throws IllegalStateException because the stored target is already null.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import app.res.cms.CmsViewIds;

public class SimpleStyleCMSPageActivity_ViewBinding implements Unbinder {
  public SimpleStyleCMSPageActivity target;

  public SimpleStyleCMSPageActivity_ViewBinding(SimpleStyleCMSPageActivity target, View source) {
    this.target = target;

    // The found view must be a WebView, matching the field's declared type.
    target.mSimpleCmsPageContent = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.simple_cms_page_content, "field 'mSimpleCmsPageContent'", WebView.class);
  }

  @Override
  public void unbind() {
    SimpleStyleCMSPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleCmsPageContent = null;
  }
}
