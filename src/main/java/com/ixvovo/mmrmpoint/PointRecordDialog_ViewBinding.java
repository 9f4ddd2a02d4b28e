/*
 * Connects a PointRecordDialog's header title, header point and form fields to the views with
 * matching ids inside a source view, following ButterKnife's Unbinder contract. unbind releases
 * those references and can run only once per binding.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.modules.point.Ids;

public class PointRecordDialog_ViewBinding implements Unbinder {
    public PointRecordDialog target;

    public PointRecordDialog_ViewBinding(PointRecordDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type, so a layout change surfaces here.
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, Ids.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mHeaderPoint = Utils.findRequiredViewAsType(source, Ids.header_point, "field 'mHeaderPoint'", TextView.class);
        target.mPointRecordForm = Utils.findRequiredViewAsType(source, Ids.content_point_record_form, "field 'mPointRecordForm'", FormView.class);
    }

    @Override
    public void unbind() {
        PointRecordDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderTitle = null;
        target.mHeaderPoint = null;
        target.mPointRecordForm = null;
    }
}
