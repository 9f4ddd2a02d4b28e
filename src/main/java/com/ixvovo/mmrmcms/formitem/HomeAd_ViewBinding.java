/*
 * Binds five views of the ad pager layout to fields of a HomeAd: the root, the pager container,
 * the circle indicator and the two page-number text views. unbind nulls them again, and it may run
 * only once.
 */
package com.ixvovo.mmrmcms.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import generated.res.cms.CmsViewIds;

import me.relex.circleindicator.CircleIndicator;

public class HomeAd_ViewBinding implements Unbinder {
    public HomeAd target;

    public HomeAd_ViewBinding(HomeAd target, View source) {
        this.target = target;

        // The root is looked up as a RelativeLayout, so a layout whose root_layout id belongs to
        // another view class makes this lookup throw.
        target.mRootView = Utils.findRequiredViewAsType(source, CmsViewIds.root_layout, "field 'mRootView'", RelativeLayout.class);
        target.mPagerContainer = Utils.findRequiredViewAsType(source, CmsViewIds.ad_pager_container, "field 'mPagerContainer'", FrameLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, CmsViewIds.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mTotalPageNumber = Utils.findRequiredViewAsType(source, CmsViewIds.page_number_total, "field 'mTotalPageNumber'", TextView.class);
        target.mPageNumber = Utils.findRequiredViewAsType(source, CmsViewIds.page_number, "field 'mPageNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeAd target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means any later unbind call hits the check above
        // and throws.
        this.target = null;

        target.mRootView = null;
        target.mPagerContainer = null;
        target.mIndicator = null;
        target.mTotalPageNumber = null;
        target.mPageNumber = null;
    }
}
