/*
 * Wires an ExpiringPointItem to its views. The constructor looks up each view by id in the given
 * root and stores it in the matching item field. unbind then clears those fields and this
 * binding's own reference, and it may be called only once.
 */
package com.ixvovo.mmrmpoint.formitem;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.core.point.PointViewIds;

public class ExpiringPointItem_ViewBinding implements Unbinder {
    public ExpiringPointItem target;

    public ExpiringPointItem_ViewBinding(ExpiringPointItem target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
        // type. The quoted text names the field in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, PointViewIds.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPointUnit = Utils.findRequiredViewAsType(source, PointViewIds.point_unit, "field 'mPointUnit'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, PointViewIds.point, "field 'mPoint'", TextView.class);
        target.mExpiringDate = Utils.findRequiredViewAsType(source, PointViewIds.expiring_date, "field 'mExpiringDate'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpiringPointItem target = this.target;
        // A cleared target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so any later unbind sees null.
            this.target = null;
            target.mRootLayout = null;
            target.mPointUnit = null;
            target.mPoint = null;
            target.mExpiringDate = null;
        }
    }
}
