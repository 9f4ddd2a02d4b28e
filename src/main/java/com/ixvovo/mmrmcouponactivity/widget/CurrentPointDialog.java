/*
 * Shows a popup listing the current points, one row per PointSwitcherDataBean. A caller sets the
 * data with setPointSwitcherList and setUnitText, then calls setupFormView. That method reads both
 * fields at that moment and builds a new FormItemAdapter for the bound FormView. Setting data
 * after setupFormView has no visible effect until setupFormView runs again.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmcouponactivity.formitem.CurrentPointItem;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.wmaformview.FormView;

import com.annimon.stream.Stream;
import app.module.couponactivity.Colors;
import app.module.couponactivity.Dimens;
import app.module.couponactivity.Ids;
import app.module.couponactivity.Layouts;
import formadapter.FormItemAdapter;
import app.formitem2.DividerField;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CurrentPointDialog extends PointPopupRootView {

  @BindView(Ids.content_current_point_form)
  public FormView mCurrentPointFormView;

  /**
   * Holds the caller's list reference directly rather than a copy. Changing that list does not
   * alter an adapter that has already been built.
   */
  public List<PointSwitcherDataBean> pointSwitcherList = new ArrayList<>();

  /**
   * This single unit label is applied to every row.
   */
  public String unitText = "";

  public CurrentPointDialog(Context context) {
    super(context);
    // Binds against getRootLayout(), so the FormView field must come from the header, content or
    // footer layouts assembled by the base class.
    ButterKnife.bind(this, getRootLayout());
  }

  @Override
  public int getHeaderLayoutId() {
    return Layouts.couponactivity_view_current_point_header;
  }

  @Override
  public int getContentLayoutId() {
    return Layouts.couponactivity_view_current_point_content;
  }

  @Override
  public int getFooterLayoutId() {
    return 0;
  }

  /**
   * Builds a new adapter on each call, replacing the previous one. For example, three entries give
   * six items, alternating point row and divider and ending with a divider. An empty list yields
   * an adapter with no items.
   */
  public CurrentPointDialog setupFormView() {
    // The spacer height is resolved to pixels once and shared by every divider.
    int dividerPadding = getContext().getResources().getDimensionPixelSize(Dimens.common_padding_8);
    FormItemAdapter adapter = new FormItemAdapter();
    // one point row followed by a spacer for every entry
    Stream.of(pointSwitcherList)
              .forEach(pointSwitcherDataBean -> {
                // The name and unit share the secondary text colour, while the point value uses
                // the emphasis colour.
                CurrentPointItem currentPointItem = new CurrentPointItem(getContext())
                        .setPointNameTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_second_text))
                        .setPointUnitTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_second_text))
                        .setPointTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_emphasize_text))
                        .setPointNameText(pointSwitcherDataBean.getPointName())
                        .setPointText(pointSwitcherDataBean.getPointText())
                        .setPointUnitText(unitText);
                adapter.addItem(currentPointItem);
                DividerField dividerItem = new DividerField(getContext());
                dividerItem.setSpacerHeight(dividerPadding);
                adapter.addItem(dividerItem);
              });
    mCurrentPointFormView.setAdapter(adapter);
    return this;
  }

  public CurrentPointDialog setUnitText(String unitText) {
    this.unitText = unitText;
    return this;
  }

  public CurrentPointDialog setPointSwitcherList(List<PointSwitcherDataBean> pointSwitcherList) {
    this.pointSwitcherList = pointSwitcherList;
    return this;
  }
}
