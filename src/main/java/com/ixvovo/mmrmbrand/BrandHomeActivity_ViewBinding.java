/*
 * Wires the brand home screen's eight view fields to views found by id under a given root view,
 * and clears them again in unbind(). Each lookup goes through ButterKnifeUtils with a string
 * naming the field, so a failed lookup can report which field it was. unbind() nulls the same
 * eight fields and the stored target, and works only once per binding.
 */
package com.ixvovo.mmrmbrand;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import binding.util.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;

import app.res.brand.BrandViewIds;

public class BrandHomeActivity_ViewBinding implements Unbinder {
  public BrandHomeActivity target;

  /**
   * Each lookup is keyed by a BrandViewIds constant and cast to the declared widget type. If an id
   * is renamed or a widget class is swapped in the layout, this constructor must change to match.
   */
  public BrandHomeActivity_ViewBinding(BrandHomeActivity target, View source) {
    this.target = target;

    target.mRootLayout = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.brandPhoto = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.brand_photo, "field 'brandPhoto'", ImageView.class);
    target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.activity_content_view, "field 'mContentView'", ContentView.class);
    target.mBottomButtonsContainer = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
    target.mScrollView = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.brand_home_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mInfoLayout = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.info_layout, "field 'mInfoLayout'", ConstraintLayout.class);
    target.mBrandExpandView = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.brand_expand_view, "field 'mBrandExpandView'", BrandExpandView.class);
    target.mBrandSlideMenu = ButterKnifeUtils.findRequiredViewAsType(source, BrandViewIds.brand_slide_menu, "field 'mBrandSlideMenu'", BrandSlideMenu.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and its field cleared before the views are released. A
    // second unbind() then finds null and throws instead of clearing twice.
    BrandHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.brandPhoto = null;
    target.mContentView = null;
    target.mBottomButtonsContainer = null;
    target.mScrollView = null;
    target.mInfoLayout = null;
    target.mBrandExpandView = null;
    target.mBrandSlideMenu = null;
  }
}
