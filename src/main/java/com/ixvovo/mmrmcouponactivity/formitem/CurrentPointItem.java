/*
 * Builds the row used by CurrentPointDialog for each point entry. It shows a value, a unit and a
 * name in three text views that ButterKnife binds in the constructor. The setters return the item
 * itself, so the dialog can configure text and colours in one chain before adding the row to its
 * adapter.
 */
package com.ixvovo.mmrmcouponactivity.formitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.module.couponactivity.Ids;
import app.module.couponactivity.Layouts;
import app.formitem2.FormField;

public class CurrentPointItem extends FormField {

  @BindView(Ids.root_layout)
  public RelativeLayout mRootLayout;

  @BindView(Ids.point_unit)
  public TextView mPointUnit;

  @BindView(Ids.point)
  public TextView mPoint;

  @BindView(Ids.point_name)
  public TextView mPointName;

  public CurrentPointItem(Context context) {
    super(context);
    // The lookup runs against the view from getView(), so it needs the superclass constructor to
    // have finished first.
    ButterKnife.bind(this, getView());
  }


  @Override
  public String getErrorMsg() {
    // A null message means the row has nothing to validate.
    return null;
  }

  @Override
  public int getLayoutId() {
    return Layouts.couponactivity_formview_item_current_point;
  }



  public CurrentPointItem setPointText(String text) {
    mPoint.setText(text);
    return this;
  }



  public CurrentPointItem setPointTextColor(int color) {
    mPoint.setTextColor(color);
    return this;
  }

  public CurrentPointItem setPointUnitText(String text) {
    mPointUnit.setText(text);
    return this;
  }



  public CurrentPointItem setPointUnitTextColor(int color) {
    mPointUnit.setTextColor(color);
    return this;
  }

  public CurrentPointItem setPointNameText(String text) {
    mPointName.setText(text);
    return this;
  }



  public CurrentPointItem setPointNameTextColor(int color) {
    mPointName.setTextColor(color);
    return this;
  }
}
