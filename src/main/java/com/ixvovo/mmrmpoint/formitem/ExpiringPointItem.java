/*
 * A form row that displays a point amount, its unit and an expiry date in three text views inside
 * a root layout. The constructor binds the four view fields to the base class's getView(), so the
 * setters only work after construction has finished.
 */
package com.ixvovo.mmrmpoint.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.formitem2.FormField;
import app.core.point.PointLayouts;
import app.core.point.PointViewIds;

public class ExpiringPointItem extends FormField {

    @BindView(PointViewIds.root_layout)
    public RelativeLayout mRootLayout;
    @BindView(PointViewIds.point_unit)
    public TextView mPointUnit;
    @BindView(PointViewIds.point)
    public TextView mPoint;
    @BindView(PointViewIds.expiring_date)
    public TextView mExpiringDate;

    public ExpiringPointItem(Context context) {
        super(context);
        // ButterKnife looks up the matching ExpiringPointItem_ViewBinding and fills the annotated
        // fields from this view tree.
        ButterKnife.bind(this, getView());
    }

    @Override
    public String getErrorMsg() {
        // Returns null, so this row never reports an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return PointLayouts.point_formview_item_expiring_point;
    }

    /**
     * Each setter returns this so calls chain, e.g.
     * item.setPointText("120").setPointUnitText("pts").setExpiringDateText(date).
     */
    public ExpiringPointItem setPointText(String pointText) {
        mPoint.setText(pointText);
        return this;
    }

    public ExpiringPointItem setPointUnitText(String pointUnitText) {
        mPointUnit.setText(pointUnitText);
        return this;
    }

    public ExpiringPointItem setExpiringDateText(String expiringDateText) {
        mExpiringDate.setText(expiringDateText);
        return this;
    }
}
