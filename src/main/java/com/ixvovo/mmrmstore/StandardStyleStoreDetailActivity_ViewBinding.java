/*
 * Binds the nine views of StandardStyleStoreDetailActivity: the image pager with its circle
 * indicator, the navigation container and bar, the masked brand image frame and its image, the
 * content view, the scroll view and the bottom button bar. Each lookup runs in order and throws on
 * a missing id or wrong type, leaving earlier fields set and later ones unset. unbind drops the
 * activity, nulls all nine fields and refuses a second call.
 */
package com.ixvovo.mmrmstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import res.modules.store.id;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleStoreDetailActivity_ViewBinding implements Unbinder {
  public StandardStyleStoreDetailActivity target;

  public StandardStyleStoreDetailActivity_ViewBinding(StandardStyleStoreDetailActivity target,
      View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mStoreImageViewpager = Utils.findRequiredViewAsType(source, id.store_image_viewpager, "field 'mStoreImageViewpager'", ViewPager.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, id.store_nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mBrandImageContainer = Utils.findRequiredViewAsType(source, id.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mStoreBrandImage = Utils.findRequiredViewAsType(source, id.store_brand_image, "field 'mStoreBrandImage'", ImageView.class);
    target.mNavBar = Utils.findRequiredViewAsType(source, id.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, id.store_content_view, "field 'mContentView'", ContentView.class);
    // The scroll view must be an ImageScrollView, not a plain platform ScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, id.store_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    // The bottom button bar is a FormView even though its field is named as a container; the same
    // id is bound by the simple-style detail binding.
    target.mBottomButtonsContainer = Utils.findRequiredViewAsType(source, id.bottom_buttons_bar, "field 'mBottomButtonsContainer'", FormView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the fields be cleared after this.target is nulled.
    StandardStyleStoreDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIndicator = null;
    target.mStoreImageViewpager = null;
    target.mNavContainer = null;
    target.mBrandImageContainer = null;
    target.mStoreBrandImage = null;
    target.mNavBar = null;
    target.mContentView = null;
    target.mScrollView = null;
    target.mBottomButtonsContainer = null;
  }
}
