/*
 * Binds BottomButtonsBar's root RelativeLayout and its FormView by id, throwing
 * IllegalStateException if either is missing or of another class. unbind clears both fields once;
 * a repeat call throws.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.ids.ViewIds;

public class BottomButtonsBar_ViewBinding implements Unbinder {
    public BottomButtonsBar target;

    public BottomButtonsBar_ViewBinding(BottomButtonsBar target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        // ViewIds.form must resolve to a FormView, or the typed lookup fails before the field is
        // set.
        target.mFormView = Utils.findRequiredViewAsType(source, ViewIds.form, "field 'mFormView'", FormView.class);
    }

    @Override
    public void unbind() {
        BottomButtonsBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mFormView = null;
    }
}
