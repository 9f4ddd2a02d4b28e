/*
 * Fills DetailItem's container, root layout, left and right images and title from a source view,
 * each through a required, type-checked lookup that throws IllegalStateException on a missing id
 * or a wrong class. No click handling is wired here. unbind clears all five fields and can run
 * only once, since target is nulled before the fields.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class DetailItem_ViewBinding implements Unbinder {
    public DetailItem target;

    public DetailItem_ViewBinding(DetailItem target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, ViewIds.container, "field 'mContainer'", FrameLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        // left_image must be an ImageView in this layout; another binding in this package reads
        // the same id as a FrameLayout.
        target.mLeftImage = Utils.findRequiredViewAsType(source, ViewIds.left_image, "field 'mLeftImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, ViewIds.right_image, "field 'mRightImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mRootLayout = null;
        target.mLeftImage = null;
        target.mTitle = null;
        target.mRightImage = null;
    }
}
