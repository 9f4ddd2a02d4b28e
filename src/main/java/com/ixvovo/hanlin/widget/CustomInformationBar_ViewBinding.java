/*
 * Connects `CustomInformationBar`'s five view fields to views found by id under the given source
 * view, and clears those fields again on `unbind`. All lookups happen once in the constructor.
 * `unbind` succeeds only once per instance, because the reference to the target is dropped on the
 * first call.
 */
package com.ixvovo.hanlin.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public class CustomInformationBar_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`; that null value is what a second `unbind` call detects.
   */
  public CustomInformationBar target;

  public CustomInformationBar_ViewBinding(CustomInformationBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type. The quoted
    // text names the field in that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", WrapContentHeightViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mNeedLoginCover = Utils.findRequiredViewAsType(source, R.id.login_cover, "field 'mNeedLoginCover'", TextView.class);
    target.mNeedLoginCoverLayout = Utils.findRequiredViewAsType(source, R.id.login_cover_layout, "field 'mNeedLoginCoverLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomInformationBar target = this.target;
    // Rejects a second `unbind` on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the bar no longer holds references to the views once unbound.
    target.mRootLayout = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mNeedLoginCover = null;
    target.mNeedLoginCoverLayout = null;
  }
}
