/*
 * Shows a task's rewards as a mixed list in which each TaskRewardListData item picks its row kind
 * through its view type. The base adapter asks getContentItemViewType for a position's type,
 * setViewHolder builds the matching holder, and onBindData fills it from the item. Type 1 is a
 * title, type 2 a description, type 3 a ticket card and type 4 a divider line. Any other type
 * falls back to an empty view. Holders are recycled across rows, so every bind resets each
 * property it may have changed earlier.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;

import androidx.core.content.ContextCompat;

import common.ui.res.ColorRes;
import common.ui.res.DimenRes;
import common.ui.res.DrawableRes;
import common.ui.res.LayoutRes;

public class TaskRewardRecyclerAdapter extends RecyclerViewBaseAdapter<TaskRewardListData> {

    public TaskRewardRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TaskRewardListData data, int viewType) {
        if (viewType == 1) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.mTitle.setText(data.getTitle());
        }
        if (viewType == 2) {
            DescriptionViewHolder viewHolder = (DescriptionViewHolder) holder;
            // An empty or null title hides the description row. VISIBLE is set again on the other
            // branch because a recycled holder may still be GONE from an earlier row.
            if (TextUtils.isEmpty(data.getTitle())) {
                viewHolder.mDescription.setVisibility(View.GONE);
            } else {
                viewHolder.mDescription.setVisibility(View.VISIBLE);
                viewHolder.mDescription.setText(data.getTitle());
            }
        }
        if (viewType == 3) {
            TicketViewHolder viewHolder = (TicketViewHolder) holder;

            // Ticket type 2 shows the whole image centred on a solid foreground colour. Every
            // other type crops the image to fill the frame and removes that background, so a
            // recycled holder drops the colour.
            if (data.getTicketType() == 2) {
                viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.mImageContainer.setBackgroundColor(ContextCompat.getColor(mContext,ColorRes.foreground_main));
            } else {
                viewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.mImageContainer.setBackground(null);
            }
            ImageHelper.loadImage(mContext,
                    viewHolder.mTicketImage.getImageView(),
                    data.getImageUrl()
            );

            viewHolder.mTicketDescriptionView.setTitleText(data.getTitle());
            // The key-value list is cleared before the new meta list is set and built, so a reused
            // card begins without the previous row's entries.
            viewHolder.mTicketDescriptionView.clearKeyValue();
            viewHolder.mTicketDescriptionView.setKeyValueDataList(data.getMeta());
            viewHolder.mTicketDescriptionView.buildKeyValue();

            // The brand icon and label appear only when the item asks for them. Otherwise the
            // container is hidden, so a recycled card drops the earlier brand.
            if (data.isBrandVisibility()) {
                viewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                viewHolder.mTicketDescriptionView.setLabelText(data.getBrandName());
                ImageHelper.loadImage(mContext,
                        viewHolder.mTicketDescriptionView.getIcon(),
                        data.getBrandImageUrl()
                );
            } else {
                viewHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // When the list is empty the method returns 0 without reading an item, and setViewHolder
        // maps 0 to the empty view.
        if (getDataList().isEmpty()) return 0;
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Types 1, 2 and 4 inflate their layouts against the parent without attaching them. The
        // ticket card is built in code instead.
        switch (viewType) {
            case 1:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mission_view_task_reward_title, parent, false);
                return new TitleViewHolder(titleView);
            case 2:
                View descriptionView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mission_view_task_reward_description, parent, false);
                return new DescriptionViewHolder(descriptionView);
            case 3:
                // The ticket view is set up once per holder: single-line key values, left and
                // right mask drawables, a placeholder image and a fixed image size taken from
                // dimension resources. Binding later changes only the per-item content.
                TicketView view = new TicketView(mContext);
                view.getContentView().getKeyValueView().setIsItemSingleLine(true);
                view.setLeftLayoutMask(DrawableRes.img_common_coupon_mask_left);
                view.setImageResource(DrawableRes.img_common_placeholder_pic_n);
                view.setContentViewBackgroundResource(DrawableRes.img_common_coupon_mask_right);
                view.setLeftLayoutSize(
                        mContext.getResources().getDimensionPixelSize(DimenRes.task_reward_ticket_image_width),
                        mContext.getResources().getDimensionPixelSize(DimenRes.task_reward_ticket_image_height)
                );

                // The card's root fills the list width and wraps its content height, so each card
                // spans the row.
                ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.getRootLayout().setLayoutParams(rootLayoutParams);

                // The holder receives the ticket's inner view, and ButterKnife then looks up the
                // container, image and description by id inside it.
                return new TicketViewHolder(view.getView());
            case 4:
                View lineView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mission_view_task_reward_line, parent, false);
                return new TaskRewardLineViewHolder(lineView);
        }
        // Any type not listed above, including 0 from an empty list, falls through to a blank
        // placeholder row.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.empty_view, parent, false);
        return new EmptyViewHolder(v);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView mTitle;

        public TitleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class DescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView mDescription;

        public DescriptionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public MaskableFrameLayout mImageContainer;
        @BindView
        public TicketImageView mTicketImage;
        @BindView
        public TicketDescriptionView mTicketDescriptionView;
        public TicketViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The divider needs no fields and is never touched in onBindData.
     */
    public class TaskRewardLineViewHolder extends RecyclerView.ViewHolder {
        public TaskRewardLineViewHolder(View v) {
            super(v);
        }
    }

}
