/*
 * Abstract grid menu shown in a themed dialog card. Subclasses supply the item list, the column
 * count and a factory for each item's button. build lays the buttons out in a GridLayout, pads the
 * last row with blank cells, attaches the content to the dialog and caps the visible height at
 * three rows. Clicking an item dismisses the dialog and reports its index; the close button
 * dismisses the dialog and notifies the close listener. build must run before show, since the
 * content view is set only there.
 */
package com.ixvovo.mmrmbase.widget;

import theme.ThemeManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.MiscResources;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;

import java.util.List;

public abstract class PopupMenu<T> {

  protected Context mContext;

  private Dialog mDialog;

  private View mRootLayout;

  private ImageView mBtnClose;
  private CardView mScrollView;
  private GridLayout mGridLayout;

  /**
   * Both listeners are optional and may be null. They are read at click time, so they can be set
   * before or after build.
   */
  protected OnPopupMenuClickListener mButtonClickListener;
  protected View.OnClickListener mCloseClickListener;

  public PopupMenu(Context context) {
    mContext = context;

    initView();
  }

  private void initView() {
    mDialog = new Dialog(mContext, MiscResources.dialogTheme);
    mRootLayout = View.inflate(mContext, LayoutResources.popupMenuLayout, null);
    mScrollView = mRootLayout.findViewById(ViewIdResources.popupCard);
    mGridLayout = mRootLayout.findViewById(ViewIdResources.gridLayout);
    mBtnClose = mRootLayout.findViewById(ViewIdResources.btnClose);

    mScrollView.setCardBackgroundColor(
        ThemeManager.getInstance().getColor("common_popup_select_background"));
    mBtnClose.setImageResource(
        ThemeManager.getInstance().getDrawableResId("btn_common_pop_close_n"));

    // Dismisses the dialog only when it is showing, then notifies the close listener with the
    // close button as the clicked view. Item clicks never reach this listener.
    mBtnClose.setOnClickListener(view -> {
      if (mDialog.isShowing()) {
        mDialog.dismiss();
      }
      if (mCloseClickListener != null) {
        mCloseClickListener.onClick(mBtnClose);
      }
    });
  }

  public abstract List<T> getBeanList();

  public abstract int getItemNumberPerRow();

  public abstract PopupMenuButtonItem generateFunctionButton(T bean);

  public PopupMenu build() {
    // Rows are the item count divided by the column count, rounded up. For example, 7 items at 3
    // per row give 3 rows and 9 cells, the last two blank, and an empty list gives 0 rows and no
    // cells.
    int rowNumber =
        (int) Math.ceil((getBeanList().size() * 1.0) / (getItemNumberPerRow() * 1.0));
    int itemNumber = getItemNumberPerRow() * rowNumber;

    // Fill the last row with empty items so every cell has the same width
    for (int i = 0; i < itemNumber; i++) {
      GridLayout.Spec rowSpec =
          GridLayout.spec(i / getItemNumberPerRow(), 1f);
      GridLayout.Spec columnSpec =
          GridLayout.spec(i % getItemNumberPerRow(), 1f);

      // Width 0 together with the column weight of 1 makes all columns share the grid's width
      // equally.
      ViewGroup.MarginLayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
      layoutParams.width = 0;

      PopupMenuButtonItem viewHolder;
      if (i < getBeanList().size()) {
        viewHolder = generateFunctionButton(getBeanList().get(i));
        viewHolder.getView().setLayoutParams(layoutParams);

        // The loop index is copied into a local so the lambda keeps this item's position, which is
        // its index in getBeanList.
        int position = i;
        viewHolder.setOnclickListener(view -> {
          getDialog().dismiss();
          if (mButtonClickListener != null) {
            mButtonClickListener.onClick(position);
          }
        });
      } else {
        viewHolder = new PopupMenuButtonItem(mContext);
        viewHolder.getView().setLayoutParams(layoutParams);
      }

      // Cells are appended to the grid, so calling build a second time adds a second set of cells.
      mGridLayout.addView(viewHolder.getView());
    }

    mDialog.setContentView(mRootLayout);

    // With more than three rows, limit the visible height to three rows
    if(rowNumber>3) {
      mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // The listener is removed on the first layout so the height is adjusted only once. The
          // cap is three times the first cell's height, and the card is only ever shrunk; for
          // example, 200 px cells cap it at 600 px.
          mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          int height = mGridLayout.getChildAt(0).getHeight() * 3;
          if (mScrollView.getHeight() > height) {
            mScrollView.getLayoutParams().height = height;
            mScrollView.requestLayout();
          }
        }
      });
    }

    return this;
  }

  public Context getContext() {
    return mContext;
  }

  public Dialog getDialog() {
    return mDialog;
  }

  public View getRootLayout() {
    return mRootLayout;
  }

  public PopupMenu setOnCloseButtonClickListener(View.OnClickListener listener) {
    this.mCloseClickListener = listener;
    return this;
  }

  public PopupMenu setOnPopMenuClickListener(OnPopupMenuClickListener listener) {
    this.mButtonClickListener = listener;
    return this;
  }

  public void show() {
    if (!mDialog.isShowing()) {
      mDialog.show();
    }
  }

  public interface OnPopupMenuClickListener {

    void onClick(int position);
  }
}
