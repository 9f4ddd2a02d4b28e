/*
 * Shows one EDM item as a page. newInstance stores the item as JSON in the arguments, and
 * onViewCreated finds the views, parses that JSON back and binds the title, subtitle, brand row
 * and image. The brand row is hidden for single-brand apps. Tapping the page logs a click event
 * and opens the item's link block.
 */
package com.ixvovo.mmrmedm;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmedm.helper.EdmModuleEventHelper;
import com.ixvovo.mmrmedm.model.local.EdmListData;

public class EdmListItemFragment extends BaseFragment {

    /**
     * The item is serialized to JSON in the argument bundle so the fragment can be rebuilt from
     * its arguments alone.
     */
    public static EdmListItemFragment newInstance(@NonNull EdmListData data) {
        Bundle args = new Bundle();
        args.putString("edm_list_data", new Gson().toJson(data));

        EdmListItemFragment fragment = new EdmListItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public EdmListData edmData;
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout brandLayout;
    public ImageView brandImageView;
    public TextView brandNameView;
    public ImageView edmImageView;

    @Override
    public int getContentView() {
        return LayoutIds.fragmentLayout;
    }

    public void findViews() {
        rootLayout = getRootView().findViewById(ViewIds.rootLayout);
        titleView = getRootView().findViewById(ViewIds.titleView);
        subtitleView = getRootView().findViewById(ViewIds.subtitleView);
        brandLayout = getRootView().findViewById(ViewIds.brandLayout);
        brandImageView = getRootView().findViewById(ViewIds.brandImageView);
        brandNameView = getRootView().findViewById(ViewIds.brandNameView);
        edmImageView = getRootView().findViewById(ViewIds.edmImageView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found and arguments parsed before bindData, which needs both.
        findViews();
        parseArguments();
        bindData();
    }

    private void parseArguments() {
        if (getArguments() != null) {
            String json = getArguments().getString("edm_list_data");
            // A missing or empty string leaves edmData null.
            if (!TextUtils.isEmpty(json)) {
                edmData = new Gson().fromJson(json, EdmListData.class);
            }
        }
    }

    private void bindData() {
        rootLayout.setBackground(ThemeManager.getInstance().getItemBackground());
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        subtitleView.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));

        // Without data only the theme colors apply and no click listener is set, so onItemClick
        // never sees a null item.
        if (edmData != null) {
            titleView.setText(edmData.getEdmTitle());
            subtitleView.setText(edmData.getEdmSubtitle());
            // Single-brand apps hide the whole brand row; otherwise the brand icon is forced
            // visible and the name is styled.
            if (ThemeManager.getInstance().getAppConfig().isSingleBrand()) {
                brandLayout.setVisibility(View.GONE);
            } else {
                brandImageView.setVisibility(View.VISIBLE);
                brandNameView.setText(edmData.getBrandName());
                brandNameView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_brand_small_text")));
                // The size is given in pixels because getDimensionPixelSize has already converted
                // it; the default sp unit would scale it again.
                brandNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.brandTextSize));
                ImageHelper.loadImage(mContext, brandImageView, edmData.getBrandImageUrl());
            }
            ImageHelper.loadImage(mContext, edmImageView, edmData.getEdmImageUrl());

            rootLayout.setOnClickListener(this::onItemClick);
        }
    }

    private void onItemClick(View view) {
        EdmModuleEventHelper.getInstance().edmClickEdm(edmData);

        // EdmLinkLoadListener shows this fragment's progress dialog while the link block loads and
        // dismisses it when loading finishes.
        LinkBlockHelper.linkBlock(mContext, edmData.getLinkBlockBean(), ThemeManager.getInstance().getAppConfig().getEDMStyle(), new EdmLinkLoadListener(this));
    }
}
