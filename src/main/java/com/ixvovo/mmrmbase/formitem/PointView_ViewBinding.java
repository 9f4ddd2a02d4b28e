/*
 * Binds PointView's root layout, point image, title, point value, unit and description from a
 * source view. Each of the six lookups is required and checks the class, so an absent id or a view
 * of another type throws IllegalStateException with the field name. No listeners exist here;
 * unbind clears the six fields and may run only once.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class PointView_ViewBinding implements Unbinder {
    public PointView target;

    public PointView_ViewBinding(PointView target, View source) {
        this.target = target;

        target.mRootLayout = Utils.findRequiredViewAsType(source, ViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPointImage = Utils.findRequiredViewAsType(source, ViewIds.point_image, "field 'mPointImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
        // mPoint and mPointUnit are separate required TextViews, bound from the point and
        // point_unit ids.
        target.mPoint = Utils.findRequiredViewAsType(source, ViewIds.point, "field 'mPoint'", TextView.class);
        target.mPointUnit = Utils.findRequiredViewAsType(source, ViewIds.point_unit, "field 'mPointUnit'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, ViewIds.description, "field 'mDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        PointView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mPointImage = null;
        target.mTitle = null;
        target.mPoint = null;
        target.mPointUnit = null;
        target.mDescription = null;
    }
}
