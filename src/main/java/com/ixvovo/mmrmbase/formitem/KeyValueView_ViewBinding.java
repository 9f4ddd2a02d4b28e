/*
 * Binds KeyValueView's root FrameLayout and the FormView stored as mKeyValueContainer; both are
 * required, and a missing or mistyped view throws IllegalStateException.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.ids.ViewIds;

public class KeyValueView_ViewBinding implements Unbinder {
    public KeyValueView target;

    public KeyValueView_ViewBinding(KeyValueView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", FrameLayout.class);
        target.mKeyValueContainer = Utils.findRequiredViewAsType(source, ViewIds.key_value_container, "field 'mKeyValueContainer'", FormView.class);
    }

    @Override
    public void unbind() {
        KeyValueView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null before clearing the fields makes a second unbind throw rather
        // than run twice.
        this.target = null;

        target.mRootLayout = null;
        target.mKeyValueContainer = null;
    }
}
