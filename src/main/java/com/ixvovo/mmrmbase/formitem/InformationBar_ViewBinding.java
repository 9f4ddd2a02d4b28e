/*
 * Binds InformationBar's root layout, a WrapContentHeightViewPager, its CircleIndicator and the
 * login cover text from a source view. All four lookups are required and type-checked, throwing
 * IllegalStateException on a missing id or a different class. unbind nulls the four fields; it may
 * be called once, and later calls throw.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;

import app.res.ids.ViewIds;

import me.relex.circleindicator.CircleIndicator;

public class InformationBar_ViewBinding implements Unbinder {
    public InformationBar target;

    public InformationBar_ViewBinding(InformationBar target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        // The pager must be a WrapContentHeightViewPager; a plain ViewPager under this id fails
        // the cast check.
        target.mPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'mPager'", WrapContentHeightViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, ViewIds.indicator, "field 'mIndicator'", CircleIndicator.class);
        target.mNeedLoginCover = Utils.findRequiredViewAsType(source, ViewIds.login_cover, "field 'mNeedLoginCover'", TextView.class);
    }

    @Override
    public void unbind() {
        InformationBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mPager = null;
        target.mIndicator = null;
        target.mNeedLoginCover = null;
    }
}
