/*
 * Displays one row of a point figure made of three text views: the point value, its unit and its
 * name. The constructor binds the view fields through ButterKnife, which uses the matching
 * _ViewBinding class. Each setter changes one text or colour and returns the same item, so a
 * caller can set everything in one chained expression.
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

public class CouponActivityDetailPointItem extends FormField {

  @BindView(Ids.root_layout)
  public RelativeLayout mRootLayout;

  @BindView(Ids.point_unit)
  public TextView mPointUnit;

  @BindView(Ids.point)
  public TextView mPoint;

  @BindView(Ids.point_name)
  public TextView mPointName;

  public CouponActivityDetailPointItem(Context context) {
    super(context);
    // Binding must happen after super(context), because the views are looked up in the tree
    // returned by getView().
    ButterKnife.bind(this, getView());
  }


  @Override
  public String getErrorMsg() {
    // Returning null means this display-only row never reports an error message.
    return null;
  }

  @Override
  public int getLayoutId() {
    return Layouts.couponactivity_formview_item_coupon_activity_detail_point;
  }



  public CouponActivityDetailPointItem setPointText(String text) {
    mPoint.setText(text);
    return this;
  }



  public CouponActivityDetailPointItem setPointTextColor(int color) {
    mPoint.setTextColor(color);
    return this;
  }

  public CouponActivityDetailPointItem setPointUnitText(String text) {
    mPointUnit.setText(text);
    return this;
  }



  public CouponActivityDetailPointItem setPointUnitTextColor(int color) {
    mPointUnit.setTextColor(color);
    return this;
  }

  public CouponActivityDetailPointItem setPointNameText(String text) {
    mPointName.setText(text);
    return this;
  }



  public CouponActivityDetailPointItem setPointNameTextColor(int color) {
    mPointName.setTextColor(color);
    return this;
  }
}
