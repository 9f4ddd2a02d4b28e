/*
 * Connects ThirdPartyLoginSectionView to its inflated view for ButterKnife: the constructor fills
 * rootLayout from the source view, and unbind clears it again.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import app.lib.member.Ids;

public class ThirdPartyLoginSectionView_ViewBinding implements Unbinder {
    public ThirdPartyLoginSectionView target;

    @UiThread
    public ThirdPartyLoginSectionView_ViewBinding(ThirdPartyLoginSectionView target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if no view with this id exists or if it is not a
        // FlexboxLayout.
        target.rootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'rootLayout'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyLoginSectionView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.rootLayout = null;
    }
}
