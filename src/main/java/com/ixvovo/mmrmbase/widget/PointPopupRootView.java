/*
 * Abstract dialog frame with a themed close button and three slots: a header, a scrolling content
 * area, and an optional footer below a divider. Subclasses only name the layouts to inflate. The
 * constructor builds the dialog and fills the slots, and show displays it.
 */
package com.ixvovo.mmrmbase.widget;

import theme.ThemeManager;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.MiscResources;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.common.Utility;

public abstract class PointPopupRootView {

  private Context mContext;

  private Dialog mDialog;

  private View mRootLayout;
  private ImageView mBtnClose;

  private FrameLayout mHeaderContainer;
  private ScrollView mContentContainer;
  private View mFooterDivider;
  private FrameLayout mFooterContainer;

  /**
   * initView must run before inflateLayout, because it looks up the containers that inflateLayout
   * fills. Both run inside this constructor, so the abstract layout-id getters are called before
   * any subclass field is assigned and must not rely on such fields.
   */
  public PointPopupRootView(Context context) {
    mContext = context;

    initView();
    inflateLayout();
  }

  private void inflateLayout() {
    // The container is passed as parent without attaching, so its layout params apply; the view is
    // then added to it explicitly.
    View headerView =
        LayoutInflater.from(mContext).inflate(getHeaderLayoutId(), mHeaderContainer, false);
    mHeaderContainer.addView(headerView);

    View contentView =
        LayoutInflater.from(mContext).inflate(getContentLayoutId(), mContentContainer, false);
    // The content layout becomes the only child of the ScrollView.
    mContentContainer.addView(contentView);

    // A footer layout id of 0 means the popup has no footer
    if (getFooterLayoutId() != 0) {
      mFooterDivider.setVisibility(View.VISIBLE);
      mFooterContainer.setVisibility(View.VISIBLE);
      View footerView =
          LayoutInflater.from(mContext).inflate(getFooterLayoutId(), mFooterContainer, false);
      mFooterContainer.addView(footerView);
    }
  }

  private void initView() {
    mDialog = new Dialog(mContext, MiscResources.dialogTheme);
    Utility.applySystemWindowFits(mDialog.getWindow());

    mRootLayout = View.inflate(mContext, LayoutResources.pointPopupLayout, null);
    mBtnClose = mRootLayout.findViewById(ViewIdResources.btnClose);

    mHeaderContainer = mRootLayout.findViewById(ViewIdResources.headerContainer);
    mContentContainer = mRootLayout.findViewById(ViewIdResources.contentContainer);
    mFooterDivider = mRootLayout.findViewById(ViewIdResources.footerDivider);
    mFooterContainer = mRootLayout.findViewById(ViewIdResources.footerContainer);

    mDialog.setContentView(mRootLayout);

    mBtnClose.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_close_darkbg_n"));
    mFooterDivider.setBackgroundColor(
        ThemeManager.getInstance().getColor("common_popup_check_content_foreground_separate_line"));

    // The close button only dismisses the dialog; the inflated header, content and footer stay in
    // place.
    mBtnClose.setOnClickListener(view -> mDialog.dismiss());
  }

  public abstract int getHeaderLayoutId();

  public abstract int getContentLayoutId();

  public abstract int getFooterLayoutId();

  public ScrollView getContentContainer() {
    return mContentContainer;
  }

  public Context getContext() {
    return mContext;
  }

  public Dialog getDialog() {
    return mDialog;
  }

  public FrameLayout getFooterContainer() {
    return mFooterContainer;
  }

  public FrameLayout getHeaderContainer() {
    return mHeaderContainer;
  }

  public View getRootLayout() {
    return mRootLayout;
  }

  /**
   * Shows the dialog unless it is already visible, so repeated calls do nothing extra.
   */
  public void show() {
    if (!mDialog.isShowing()) {
      mDialog.show();
    }
  }
}
