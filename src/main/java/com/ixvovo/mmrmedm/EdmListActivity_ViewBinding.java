/*
 * Assigns the page indicator and the ViewPager of EdmListActivity by id when the activity is
 * bound, and unbind() sets both back to null.
 */
package com.ixvovo.mmrmedm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.module.edm.Ids;

import me.relex.circleindicator.CircleIndicator;

public class EdmListActivity_ViewBinding implements Unbinder {
  public EdmListActivity target;

  public EdmListActivity_ViewBinding(EdmListActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, Ids.indicator, "field 'mIndicator'", CircleIndicator.class);
    // Like the indicator lookup, this throws if the id is missing or the view is not a ViewPager.
    target.mEdmPager = Utils.findRequiredViewAsType(source, Ids.edm_pager, "field 'mEdmPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EdmListActivity target = this.target;
    // Calling unbind() again after clearing throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mEdmPager = null;
  }
}
