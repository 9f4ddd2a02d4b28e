/*
 * Shows a list of barcodes in a full-screen dialog, up to three barcodes per swipeable page. The
 * constructor inflates the layout once, themes the background and close button, and reads the
 * barcode widths. showCouponCode then calls initView, which builds one FormView page for each
 * group of up to three BarcodeView items, with spacer dividers between them. It hands the pages to
 * a GeneralPagerAdapter and shows the dialog. The dialog, pager and indicator are reused across
 * calls, while the pages are rebuilt on each call.
 */
package com.ixvovo.mmrmbase.widget;

import drawable.ThemeDrawableManager;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.ImageResourceIds;
import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.MiscResources;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FullBarcode {

  private Context mContext;

  private Dialog mDialog;

  private View mBackgroundView;

  private ImageView mBtnClose;

  private ViewPager mViewPager;
  private CircleIndicator mPagerIndicator;

  /**
   * Pixel sizes read once from dimension resources and passed to every BarcodeView as its maximum
   * and actual image width.
   */
  private int mBarcodeMaxWidth;
  private int mBarcodeWidth;

  public FullBarcode(Context context) {
    mContext = context;
    mDialog = new Dialog(context, MiscResources.dialogTheme);
    Utility.applySystemWindowFits(mDialog.getWindow());
    View rootView = View.inflate(context, LayoutResources.fullBarcodeLayout, null);
    mBackgroundView = rootView.findViewById(ViewIdResources.barcodeBackground);
    mBtnClose = rootView.findViewById(ViewIdResources.btnCloseBarcode);

    mViewPager = rootView.findViewById(ViewIdResources.viewPager);
    mPagerIndicator = rootView.findViewById(ViewIdResources.pagerIndicator);

    mDialog.setContentView(rootView);

    mBackgroundView.setBackground(ThemeDrawableManager.getInstance().getFullBarcodeBackground());
    mBtnClose.setImageResource(
        ThemeManager.getInstance().getDrawableResId("btn_nav_close_lightbg_n"));

    mBarcodeMaxWidth = mContext.getResources().getDimensionPixelSize(
        ImageResourceIds.barcodeMaxWidth);
    mBarcodeWidth = mContext.getResources().getDimensionPixelSize(ImageResourceIds.barcodeWidth);

    // Closing only dismisses the dialog; the pager keeps its current adapter until the next build
    // replaces it.
    mBtnClose.setOnClickListener(view -> mDialog.dismiss());
  }

  /**
   * Builds pages for the beans in list order and then shows the dialog. With an empty list no page
   * is made, the indicator is hidden and an empty pager is shown.
   */
  private void initView(BarcodeData barcodeData) {
    int spacerHeight = mContext.getResources()
        .getDimensionPixelSize(ImageResourceIds.barcodeSpacerHeight);
    List<View> viewList = new ArrayList<>();

    FormView formView = new FormView(mContext);
    FormItemAdapter formItemAdapter = new FormItemAdapter();

    for (int i = 0; i < barcodeData.getBarcodeData().size(); i++) {
      BarcodeDataBean barcodeDataBean = barcodeData.getBarcodeData().get(i);
      // Slot within the current page: 0 starts a new page and 2 closes it. Five barcodes give one
      // page with beans 0 to 2 and a second with beans 3 and 4.
      int viewPosition = i % 3;

      // Every page holds up to three barcodes
      if (viewPosition == 0) {
        formView = new FormView(mContext);
        formView.setGravity(Gravity.CENTER);
        formView.setOrientation(LinearLayout.VERTICAL);

        formItemAdapter = new FormItemAdapter();
        formView.setAdapter(formItemAdapter);
        viewList.add(formView);
      }

      BarcodeView barcodeView = new BarcodeView(mContext)
          .setBarcodeImageWidth(mBarcodeMaxWidth, mBarcodeWidth)
          .setTopText(barcodeDataBean.getTopText())
          .setTopTextColor(ContextCompat.getColor(mContext,
              ThemeManager.getInstance().getColorResId("barcode_text")))
          .setTopTextSize(ImageResourceIds.barcodeTopTextSize).setBottomText(
              barcodeDataBean.getBottomText())
          .setBottomTextColor(ContextCompat.getColor(mContext,
              ThemeManager.getInstance().getColorResId("barcode_text")))
          .setBottomTextSize(ImageResourceIds.smallTextSize);

      // Only the three listed type strings set barcode content; a bean of any other type still
      // adds a view with its top and bottom texts but gets no barcode content here.
      switch (barcodeDataBean.getBarcodeType()) {
        case "type_39":
          barcodeView.setBarcode39ImageContent(barcodeDataBean.getCode());
          break;
        case "type_128":
          barcodeView.setBarcode128ImageContent(barcodeDataBean.getCode());
          break;
        case "type_93":
          barcodeView.setBarcode93ImageContent(barcodeDataBean.getCode());
          break;
      }

      formItemAdapter.addItem(barcodeView);

      // A page ends on its third item or on the last bean, and otherwise a spacer divider follows
      // the item. With five barcodes, dividers come only after beans 0, 1 and 3.
      if (viewPosition == 2 || i == barcodeData.getBarcodeData().size() - 1) {
        formItemAdapter.notifyDataSetChanged();

        // Rotate the finished page so the barcodes are shown in landscape
        int width = formView.getWidth();
        int height = formView.getHeight();
        formView.setRotation(270);
        // The offsets are half the difference between the page's width and height, in opposite
        // directions; a width of 1000 px and a height of 400 px give X = 300 and Y = -300.
        formView.setTranslationX((width - height) / 2f);
        formView.setTranslationY((height - width) / 2f);
      } else {
        formItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(spacerHeight));
      }
    }

    GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(viewList);
    mViewPager.setAdapter(generalPagerAdapter);

    mPagerIndicator.setViewPager(mViewPager);
    // With one page or none the dots are hidden, and nothing here sets them back to visible.
    if (viewList.size() < 2) {
      mPagerIndicator.setVisibility(View.GONE);
    }

    mDialog.show();
  }

  public static FullBarcode newInstance(Context context) {
    return new FullBarcode(context);
  }

  /**
   * Ignored while the dialog is already showing; otherwise all pages are rebuilt from barcodeData
   * and the dialog is shown.
   */
  public void showCouponCode(BarcodeData barcodeData) {
    if (!mDialog.isShowing()) {
      initView(barcodeData);
    }
  }
}
