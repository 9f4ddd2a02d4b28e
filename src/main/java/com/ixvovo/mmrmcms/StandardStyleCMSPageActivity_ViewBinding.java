/*
 * Binds the standard-style page's FrameLayout fragment container and its page toolbar, then clears
 * both fields in unbind(), which throws once the target is gone.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import app.res.cms.CmsViewIds;

public class StandardStyleCMSPageActivity_ViewBinding implements Unbinder {
  public StandardStyleCMSPageActivity target;

  public StandardStyleCMSPageActivity_ViewBinding(StandardStyleCMSPageActivity target, View source) {
    this.target = target;

    target.mFragmentContainer = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    // The toolbar is found by the same cms_page_toolbar constant and CMSPageToolbar type that the
    // cover screen's binding uses.
    target.mCmsPageToolbar = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.cms_page_toolbar, "field 'mCmsPageToolbar'", CMSPageToolbar.class);
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainer = null;
    target.mCmsPageToolbar = null;
  }
}
