/*
 * Fills the dialog's five view fields from a source view by id, checking each one's type, and
 * clears them again on unbind.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class ExpiringPointDialog_ViewBinding implements Unbinder {
    public ExpiringPointDialog target;

    public ExpiringPointDialog_ViewBinding(ExpiringPointDialog target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has the wrong type, and the quoted
        // field name goes into that error message.
        target.mHeaderPoint = Utils.findRequiredViewAsType(source, R.id.header_point, "field 'mHeaderPoint'", TextView.class);
        target.mHeaderPointUnit = Utils.findRequiredViewAsType(source, R.id.header_point_unit, "field 'mHeaderPointUnit'", TextView.class);
        target.mExpiringPointFormView = Utils.findRequiredViewAsType(source, R.id.content_expiring_point_form, "field 'mExpiringPointFormView'", FormView.class);
        target.mFooterPoint = Utils.findRequiredViewAsType(source, R.id.footer_point, "field 'mFooterPoint'", TextView.class);
        target.mFooterPointUnit = Utils.findRequiredViewAsType(source, R.id.footer_point_unit, "field 'mFooterPointUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a second unbind hits the null check and
        // throws instead of running twice.
        ExpiringPointDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderPoint = null;
        target.mHeaderPointUnit = null;
        target.mExpiringPointFormView = null;
        target.mFooterPoint = null;
        target.mFooterPointUnit = null;
    }
}
