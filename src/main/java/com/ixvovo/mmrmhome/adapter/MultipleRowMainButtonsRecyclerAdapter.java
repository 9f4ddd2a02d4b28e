/*
 * Shows a list of ButtonBean items as FunctionButton rows in a RecyclerView. setViewHolder builds
 * each row in code from the colours and corner radius stored by the constructor and wraps its root
 * layout in a GridViewHolder. onBindData then sets that row's image and title for the bean and
 * makes a click on the root report the bean. The listener field is read at click time, so it can
 * be set or replaced after rows are bound.
 */
package com.ixvovo.mmrmhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

import app.ui.res.Dimens;
import app.ui.res.Ids;

public class MultipleRowMainButtonsRecyclerAdapter
        extends RecyclerViewBaseAdapter<ButtonBean> {

    public OnItemClickListener itemClickListener;
    public int backgroundColor;
    public int titleColor;
    public int cornerRadius;

    /**
     * The three style values are only stored here and are read when setViewHolder creates a row,
     * so changing them later leaves rows already created unchanged.
     */
    public MultipleRowMainButtonsRecyclerAdapter(Context context, int backgroundColor, int titleColor, int cornerRadius) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.cornerRadius = cornerRadius;
    }

    public interface OnItemClickListener {
        void onItemClick(ButtonBean bean);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(Ids.root_layout)
        public LinearLayout mRootLayout;
        @BindView(Ids.image)
        public ImageView mImage;
        @BindView(Ids.badge)
        public TextView mBadge;
        @BindView(Ids.title)
        public TextView mTitle;

        public GridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final ButtonBean buttonBean, int viewType) {
        // Holders of any other type are left as they are.
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            gridViewHolder.mImage.setImageResource(buttonBean.getImage().getNormalResId(mContext));
            gridViewHolder.mTitle.setText(buttonBean.getTitle(mContext));
            // Each bind sets a new listener that captures the current bean, so a recycled row
            // reports the bean it now shows, not the one it showed before.
            gridViewHolder.mRootLayout.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onItemClick(buttonBean);
            });
        }
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The same 12-step padding goes on all four sides of the image.
        int buttonPadding = mContext.getResources().getDimensionPixelSize(Dimens.common_padding_12);
        FunctionButton button = new FunctionButton(mContext)
                .setTitleTextSize(Dimens.m)
                .setTitleTextNormalColor(titleColor)
                .setImagePadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
                .setBackgroundColor(backgroundColor)
                .setBackgroundCornerRadius(cornerRadius);
        // Rows fill the width of their cell, and each row's height follows its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button.getRootLayout().setLayoutParams(params);
        // The holder binds root_layout, image, badge and title as required views, so the
        // FunctionButton root layout must contain all four ids.
        return new GridViewHolder(button.getRootLayout());
    }
}
