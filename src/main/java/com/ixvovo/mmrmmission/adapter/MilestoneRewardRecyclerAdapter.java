/*
 * Shows a milestone reward list of mixed rows. Each MilestoneRewardListData item reports its own
 * view type, getContentItemViewType passes it to the base adapter, setViewHolder builds a title,
 * description or ticket holder for it, and onBindData fills that holder from the item. Types 1 to
 * 3 select those rows; any other value, including the 0 returned for an empty list, gets the
 * empty-view holder. Ticket rows are assembled in code as a TicketView rather than inflated, and a
 * tap on one goes to the listener set through setOnItemClickListener.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

import app.res.refs.ColorRes;
import app.res.refs.DimenRes;
import app.res.refs.LayoutRes;
import app.res.refs.DrawableRes;

public class MilestoneRewardRecyclerAdapter extends RecyclerViewBaseAdapter<MilestoneRewardListData> {

  /**
   * These values must match what MilestoneRewardListData.getViewType returns, since setViewHolder
   * and onBindData both switch on them.
   */
  private static final int VIEW_TYPE_TITLE = 1;
  private static final int VIEW_TYPE_DESCRIPTION = 2;
  private static final int VIEW_TYPE_TICKET = 3;

  public interface OnRewardClickListener {
    void onRewardClick(MilestoneRewardListData data);
  }

  public OnRewardClickListener onItemClickListener;

  public MilestoneRewardRecyclerAdapter(Context context) {
    super(context);
  }

  /**
   * The three checks are separate ifs, but viewType holds one value, so at most one branch runs;
   * each cast holds only because setViewHolder built the matching holder for the same type.
   */
  @Override public void onBindData(RecyclerView.ViewHolder holder, final MilestoneRewardListData dataSource, int viewType) {
    if (viewType == VIEW_TYPE_TITLE) {
      TitleViewHolder titleHolder = (TitleViewHolder) holder;
      titleHolder.mTitle.setText(dataSource.getTitle());
    }
    if (viewType == VIEW_TYPE_DESCRIPTION) {
      DescriptionViewHolder descriptionHolder = (DescriptionViewHolder) holder;
      // Description rows show the item's title text. An empty or null title hides the view instead
      // of leaving a blank line, and both branches set visibility because a recycled holder may
      // still carry the last item's state.
      if (!TextUtils.isEmpty(dataSource.getTitle())) {
        descriptionHolder.mDescription.setVisibility(View.VISIBLE);
        descriptionHolder.mDescription.setText(dataSource.getTitle());
      } else {
        descriptionHolder.mDescription.setVisibility(View.GONE);
      }
    }
    if (viewType == VIEW_TYPE_TICKET) {
      TicketViewHolder ticketHolder = (TicketViewHolder) holder;

      // Both branches set scale type and background so a holder reused from the other ticket type
      // keeps no stale look: type 2 fits the whole image inside and paints the container with the
      // foreground colour, every other type crops to fill and removes the background.
      if (dataSource.getTicketType() == 2) {
        ticketHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ticketHolder.mImageContainer.setBackgroundColor(ContextCompat.getColor(mContext, ColorRes.foreground_main));
      } else {
        ticketHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        ticketHolder.mImageContainer.setBackground(null);
      }
      ImageHelper.loadImage(mContext, ticketHolder.mTicketImage.getImageView(), dataSource.getImageUrl());
      ticketHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, ColorRes.ticket_mask_color));
      ticketHolder.mTicketImage.setMaskImage(dataSource.getRewardStatusImage());
      ticketHolder.mTicketDescriptionView.setTitleText(dataSource.getTitle());
      // Clearing comes first, then the new list is set and built, so a recycled holder starts from
      // an empty key-value state on each bind.
      ticketHolder.mTicketDescriptionView.clearKeyValue();
      ticketHolder.mTicketDescriptionView.setKeyValueDataList(dataSource.getMeta());
      ticketHolder.mTicketDescriptionView.buildKeyValue();
      // The lambda captures this row's item, and the listener field is read only when the tap
      // happens, so a listener set after binding still gets clicks; with none set the tap does
      // nothing.
      ticketHolder.itemView.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onRewardClick(dataSource);
        }
      });

      // Brand label and icon appear only when the item asks for them; the else branch hides the
      // container again for recycled holders.
      if (dataSource.isBrandVisibility()) {
        ticketHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
        ticketHolder.mTicketDescriptionView.setLabelText(dataSource.getBrandName());
        ImageHelper.loadImage(mContext, ticketHolder.mTicketDescriptionView.getIcon(), dataSource.getBrandImageUrl());
      } else {
        ticketHolder.mTicketDescriptionView.getIconLabelContainer().setVisibility(View.GONE);
      }
    }
  }

  public void setOnItemClickListener(OnRewardClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override public int getContentItemViewType(int position) {
    // An empty list gives type 0, which matches no row constant and so falls to the empty view in
    // setViewHolder.
    if (getDataList().isEmpty()) {
      return 0;
    }
    return getData(position).getViewType();
  }

  @Override public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case VIEW_TYPE_TITLE:
        View titleView = LayoutInflater.from(parent.getContext())
            .inflate(LayoutRes.mission_view_milestone_reward_title, parent, false);
        return new TitleViewHolder(titleView);
      case VIEW_TYPE_DESCRIPTION:
        View subtitleView = LayoutInflater.from(parent.getContext())
            .inflate(LayoutRes.mission_view_milestone_reward_status, parent, false);
        return new DescriptionViewHolder(subtitleView);
      case VIEW_TYPE_TICKET:
        // The ticket row is built in code: single-line key-value rows, left and right mask
        // drawables, a placeholder image, and a left image area sized from dimension resources.
        TicketView ticketView = new TicketView(mContext);
        ticketView.getContentView().getKeyValueView().setIsItemSingleLine(true);
        ticketView.setLeftLayoutMask(DrawableRes.img_common_coupon_mask_left);
        ticketView.setImageResource(DrawableRes.img_common_placeholder_pic_n);
        ticketView.setContentViewBackgroundResource(DrawableRes.img_common_coupon_mask_right);
        ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(DimenRes.milestone_reward_ticket_image_width),
            mContext.getResources().getDimensionPixelSize(DimenRes.milestone_reward_ticket_image_height));

        ViewGroup.LayoutParams ticketLayoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ticketView.getRootLayout().setLayoutParams(ticketLayoutParams);

        // TicketViewHolder then binds its fields by id inside this view, so the TicketView must
        // hold those ids or binding throws.
        return new TicketViewHolder(ticketView.getView());
      default:
        View emptyView = LayoutInflater.from(parent.getContext())
            .inflate(LayoutRes.empty_view, parent, false);
        return new EmptyViewHolder(emptyView);
    }
  }

  public class TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public TextView mTitle;

    public TitleViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public class DescriptionViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public TextView mDescription;

    public DescriptionViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public class TicketViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public MaskableFrameLayout mImageContainer;
    @BindView
    public TicketImageView mTicketImage;
    @BindView
    public TicketDescriptionView mTicketDescriptionView;

    public TicketViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

}
