/*
 * Binds the picture-style page's content view and its bottom link block. The link block serves
 * both as a TextView field and as a click target for bottomLinkBlockClick(). The found view is
 * kept in bottomLinkBlockView so unbind() can detach its listener after clearing the two fields.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ClickListener;
import binding.util.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;

import app.res.cms.CmsViewIds;

public class PictureStyleCMSPageActivity_ViewBinding implements Unbinder {
  public PictureStyleCMSPageActivity target;

  public View bottomLinkBlockView;

  public PictureStyleCMSPageActivity_ViewBinding(final PictureStyleCMSPageActivity target,
      View source) {
    this.target = target;

    target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source, CmsViewIds.content_view, "field 'mContentView'", ContentView.class);
    View view;
    // The view is looked up once as a plain View, then cast to TextView for the field. The same
    // object therefore carries both the field reference and the listener.
    view = ButterKnifeUtils.findRequiredView(source, CmsViewIds.picture_style_cms_page_bottom_link_block, "field 'mBottomLinkBlock' and method 'bottomLinkBlockClick'");
    target.mBottomLinkBlock = ButterKnifeUtils.castView(view, CmsViewIds.picture_style_cms_page_bottom_link_block, "field 'mBottomLinkBlock'", TextView.class);
    bottomLinkBlockView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomLinkBlockClick();
      }
    });
  }

  @Override
  public void unbind() {
    PictureStyleCMSPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mBottomLinkBlock = null;

    // Clearing the listener releases the anonymous listener, which captures the activity. This
    // step relies on the constructor having completed.
    bottomLinkBlockView.setOnClickListener(null);
    bottomLinkBlockView = null;
  }
}
