/*
 * Binds FunctionButton's root layout, image, badge text and title from a source view. Every lookup
 * is required and cast to the declared class, so a missing or mistyped view throws
 * IllegalStateException naming the field. unbind nulls the four fields and throws the same
 * exception type if called a second time.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class FunctionButton_ViewBinding implements Unbinder {
    public FunctionButton target;

    public FunctionButton_ViewBinding(FunctionButton target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mImage = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'mImage'", ImageView.class);
        // The badge is bound as a TextView, so the layout's badge id must be one.
        target.mBadge = Utils.findRequiredViewAsType(source, ViewIds.badge, "field 'mBadge'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionButton target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mImage = null;
        target.mBadge = null;
        target.mTitle = null;
    }
}
