/*
 * Extends a base list toolbar with an optional text button and a thin vertical separator, both
 * built in code in initView and inserted at the front of the base class's right-hand item
 * container. The button and separator start hidden and are shown or hidden together through
 * setBrandButtonVisibility. Clicks go to one registered listener, if any. The text and visibility
 * setters use the views created in initView, so they must run after it.
 */
package com.ixvovo.mmrmstore.widget;

import utils.CommonUtils;

import theme.ThemeManager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmstore.StoreDimenResources;

public class StoreListToolbar extends BasicListToolbar {

  public interface BrandButtonClickListener {
    void onBrandButtonClick();
  }

  public View separatorView;
  public TextView brandButton;
  public BrandButtonClickListener brandButtonClickListener;

  public StoreListToolbar(Context context, AttributeSet attr) {
    super(context, attr);
  }

  /**
   * Bound as the button's click handler in initView; while no listener is set, a click does
   * nothing.
   */
  public final void handleBrandButtonClick(View v) {
    if (brandButtonClickListener != null) {
      brandButtonClickListener.onBrandButtonClick();
    }
  }

  public TextView getBrandButton() {
    return brandButton;
  }

  @Override
  public void initView(Context context, AttributeSet attr, int defStyle) {
    super.initView(context, attr, defStyle);

    int normalMargin = getResources().getDimensionPixelSize(StoreDimenResources.separatorHorizontalMargin);
    int verticalMargin = getResources().getDimensionPixelSize(StoreDimenResources.separatorVerticalMargin);

    // separator
    LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
    // The separator is 1 dp wide and as tall as its parent, with the horizontal margin on both
    // sides and the vertical margin above and below.
    dividerParam.setMargins(normalMargin, verticalMargin, normalMargin, verticalMargin);
    separatorView = new View(getContext());
    separatorView.setLayoutParams(dividerParam);
    separatorView.setBackgroundColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("foreground_separate_line")));

    // brand button
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    brandButton = new TextView(getContext());
    brandButton.setLayoutParams(param);
    brandButton.setTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("common_filter_bar_btn_text")));
    // getDimensionPixelSize already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
    // keep it from being scaled a second time as sp.
    brandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(StoreDimenResources.brandButtonTextSize));
    brandButton.setOnClickListener(this::handleBrandButtonClick);

    // Must come after both views exist, because it changes the visibility of both.
    setBrandButtonVisibility(false);

    //add
    mRightItems.addView(separatorView, 0);
    // Both views go in at index 0, so the button, added second, sits first, then the separator,
    // then any items already in the container.
    mRightItems.addView(brandButton, 0);
  }

  public void setBrandButtonClickListener(BrandButtonClickListener listener) {
    this.brandButtonClickListener = listener;
  }

  public void setBrandButtonText(int resId) {
    brandButton.setText(resId);
  }

  public void setBrandButtonVisibility(boolean show) {
    if (show) {
      brandButton.setVisibility(VISIBLE);
      separatorView.setVisibility(VISIBLE);
    } else {
      brandButton.setVisibility(GONE);
      separatorView.setVisibility(GONE);
    }
  }

  public void setBrandButtonText(String name) {
    brandButton.setText(name);
  }
}
