/*
 * Binds WalkthroughActivity's ViewPager and CircleIndicator from a source view; both are required,
 * so a missing or mistyped view throws IllegalStateException. No click handlers are set, so unbind
 * only nulls the two fields, and a second unbind throws.
 */
package com.ixvovo.mmrmbase;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class WalkthroughActivity_ViewBinding implements Unbinder {
    public WalkthroughActivity target;

    public WalkthroughActivity_ViewBinding(WalkthroughActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, ViewIdResources.walkthrough_pager, "field 'pager'", ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, ViewIdResources.walkthrough_indicator, "field 'pageIndicator'", CircleIndicator.class);
    }

    @Override
    public void unbind() {
        WalkthroughActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target here marks the binding as spent for the check above.
        this.target = null;

        target.pager = null;
        target.pageIndicator = null;
    }
}
