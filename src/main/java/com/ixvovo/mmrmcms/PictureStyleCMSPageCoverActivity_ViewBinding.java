/*
 * Binds the cover screen's nav bar, page toolbar and image pager by CmsViewIds constants through
 * ButterKnifeUtils, and nulls the three fields in unbind(). unbind() clears the stored target
 * first, so a second call throws IllegalStateException rather than repeating the work.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;

import app.res.cms.CmsViewIds;

public class PictureStyleCMSPageCoverActivity_ViewBinding implements Unbinder {
  public PictureStyleCMSPageCoverActivity target;

  public PictureStyleCMSPageCoverActivity_ViewBinding(PictureStyleCMSPageCoverActivity target,
      View source) {
    this.target = target;

    target.mNavBar = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    // CMSPageToolbar has no import, so it resolves from this same package.
    target.mCmsPageToolbar = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.cms_page_toolbar, "field 'mCmsPageToolbar'", CMSPageToolbar.class);
    target.mDmImagePager = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.dm_image_pager, "field 'mDmImagePager'", DMPageCoverViewPager.class);
  }

  @Override
  public void unbind() {
    PictureStyleCMSPageCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBar = null;
    target.mCmsPageToolbar = null;
    target.mDmImagePager = null;
  }
}
