/*
 * Connects the CMS page fragment's view fields to views looked up by id in its inflated layout. It
 * also routes clicks on the second_back view to onSecondClick through a debouncing listener. The
 * constructor fills every field at once and fails with the quoted field description if a view is
 * missing or has the wrong type. unbind reverses this by nulling the same fields and removing the
 * click listener. It can succeed only once, since it clears target and a second call throws.
 */
package com.ixvovo.mmrmcms;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;

import d.app.cms.Ids;

import me.relex.circleindicator.CircleIndicator;

public class StandardStyleCMSPageFragment_ViewBinding implements Unbinder {
  public StandardStyleCMSPageFragment target;

  /**
   * Kept so unbind can take the click listener off again.
   */
  public View secondBackView;

  public StandardStyleCMSPageFragment_ViewBinding(final StandardStyleCMSPageFragment target,
      View source) {
    this.target = target;

    target.mNavBar = Utils.findRequiredViewAsType(source, Ids.nav_bar, "field 'mNavBar'", ConstraintLayout.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, Ids.nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mNavTitle = Utils.findRequiredViewAsType(source, Ids.tv_title, "field 'mNavTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, Ids.cms_page_scroll_view, "field 'mScrollView'", ImageScrollView.class);
    target.mStandardStyleCmsPagePager = Utils.findRequiredViewAsType(source, Ids.standard_style_cms_page_pager, "field 'mStandardStyleCmsPagePager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, Ids.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mContentView = Utils.findRequiredViewAsType(source, Ids.content_view, "field 'mContentView'", ContentView.class);
    target.mBrandImageContainer = Utils.findRequiredViewAsType(source, Ids.brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
    target.mBrandImage = Utils.findRequiredViewAsType(source, Ids.brand_image, "field 'mBrandImage'", ImageView.class);
    secondBackView = Utils.findRequiredView(source, Ids.second_back, "method 'onSecondClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onSecondClick only once.
    secondBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSecondClick();
      }
    });
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mNavBar = null;
    target.mNavContainer = null;
    target.mNavTitle = null;
    target.mScrollView = null;
    target.mStandardStyleCmsPagePager = null;
    target.mIndicator = null;
    target.mContentView = null;
    target.mBrandImageContainer = null;
    target.mBrandImage = null;

    secondBackView.setOnClickListener(null);
    secondBackView = null;
  }
}
