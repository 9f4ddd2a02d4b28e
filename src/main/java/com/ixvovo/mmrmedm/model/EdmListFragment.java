/*
 * Shows one page of the EDM list: a title, a subtitle, an optional brand icon and label, and a
 * main image. A click on the whole page follows the item's link block. getInstance stores the data
 * as a JSON string in the fragment arguments. In onViewCreated, initData parses that string back
 * into mEdmListData, and initView then fills the views from it. When the arguments or the string
 * are missing, the field stays null and the views keep their layout defaults.
 */
package com.ixvovo.mmrmedm.model;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;

import app.module.edm.Colors;
import app.module.edm.Dimens;
import app.module.edm.Ids;
import app.module.edm.Layouts;

public class EdmListFragment extends BaseFragment {

  /**
   * This is the argument key shared by getInstance and initData, and both must use the same
   * string.
   */
  public static final String EDM_LIST_DATA = "edm_list_data";

  @BindView(Ids.root_layout)
  public ConstraintLayout mRootLayout;

  @BindView(Ids.edm_title)
  public TextView mEdmTitle;

  @BindView(Ids.edm_subtitle)
  public TextView mEdmSubtitle;

  @BindView(Ids.icon_label_container)
  public LinearLayout mIconLabelContainer;

  @BindView(Ids.icon)
  public ImageView mIcon;

  @BindView(Ids.label)
  public TextView mLabel;

  @BindView(Ids.edm_image)
  public ImageView mEdmImage;

  public EdmListData mEdmListData;




  /**
   * Serialising with Gson keeps the bean in a plain string argument, so the bean class does not
   * need to be Parcelable.
   */
  public static EdmListFragment getInstance(EdmListData bean) {
    // the data travels as JSON in the fragment arguments
    Bundle args = new Bundle();
    Gson gson = new Gson();
    String edmBeanString = gson.toJson(bean);
    args.putString(EDM_LIST_DATA, edmBeanString);

    EdmListFragment fragment = new EdmListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getContentView() {
    return Layouts.edm_fragment_edm_list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initData must run first because initView only acts when mEdmListData is non-null.
    initData();
    initView();
  }



  private void initData() {
    if (getArguments() != null) {
      String edmListDataString = getArguments().getString(EDM_LIST_DATA);
      // An empty or absent string skips parsing, leaving mEdmListData null.
      if (!TextUtils.isEmpty(edmListDataString)) {
        Gson gson = new Gson();
        mEdmListData = gson.fromJson(edmListDataString, EdmListData.class);
      }
    }
  }


  private void initView() {
    if (mEdmListData != null) {
      mEdmTitle.setText(mEdmListData.getEdmTitle());
      mEdmSubtitle.setText(mEdmListData.getEdmSubtitle());

      // In single-brand mode the whole icon and label container is hidden. Otherwise the icon is
      // shown and the label gets the brand name, colour and size.
      if (LocalConfigHelper.getInstance().isSingleBrand()) {
        mIconLabelContainer.setVisibility(View.GONE);
      } else {
        mIcon.setVisibility(View.VISIBLE);
        mLabel.setText(mEdmListData.getBrandName());
        mLabel.setTextColor(ContextCompat.getColor(mContext, Colors.common_brand_small_text));
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
        // dimension to pixels, so it is not scaled a second time.
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimens.s));
        ImageHelper.loadImage(mContext, mIcon, mEdmListData.getBrandImageUrl());
      }

      ImageHelper.loadImage(mContext, mEdmImage, mEdmListData.getEdmImageUrl());

      // The listener reads mEdmListData when the click happens. The progress dialog is shown and
      // dismissed through the load callbacks that linkBlock invokes.
      mRootLayout.setOnClickListener(v -> {
        LinkBlockHelper.linkBlock(
                mContext,
                mEdmListData.getLinkBlockBean(),
                LocalConfigHelper.getInstance().getEDMStyle(),
                new LinkBlockHelper.LinkBlockLoadListener() {
                  @Override
                  public void onStartLoad() {
                    showProgressDialog();
                  }

                  @Override
                  public void onFinishLoad() {
                    dismissProgressDialog();
                  }
                }
        );
      });
    }
  }



}
