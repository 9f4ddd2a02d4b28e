/*
 * Assigns the root layout, title and key-value container of an EntriesView from its inflated view,
 * and on unbind clears them and the target so that a second unbind throws. ButterKnife.bind in the
 * EntriesView constructor creates this binding, which is why those fields are usable as soon as
 * construction returns.
 */
package com.ixvovo.mmrmtransaction.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.transaction.IdResources;

public class EntriesView_ViewBinding implements Unbinder {
    public EntriesView target;

    public EntriesView_ViewBinding(EntriesView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, IdResources.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, IdResources.title, "field 'mTitle'", TextView.class);
        target.mKeyValueContainer = Utils.findRequiredViewAsType(source, IdResources.key_value_container, "field 'mKeyValueContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EntriesView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mTitle = null;
        target.mKeyValueContainer = null;
    }
}
