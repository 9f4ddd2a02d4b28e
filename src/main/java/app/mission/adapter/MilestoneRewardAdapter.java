/*
 * Shows a mixed list of milestone rewards in a RecyclerView, where each item's own view type picks
 * one of three row kinds: a title, an optional title that hides when empty, or a reward ticket
 * with image, mask, key-value details and optional brand label. getContentItemViewType reports the
 * type, setViewHolder builds and themes the matching holder once, and onBindData casts the holder
 * back by the same number and fills it. Taps on ticket rows pass the bound item to the
 * OnRewardClickListener set through setListener, and with no listener set, taps do nothing.
 */
package app.mission.adapter;

import MissionResources.ColorIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;
import MissionResources.DimenIds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import theme.ThemeManager;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;

public class MilestoneRewardAdapter extends RecyclerViewBaseAdapter<MilestoneRewardListData> {
    /**
     * Receiver for ticket taps; it stays null until setListener is called, and is public so it can
     * also be assigned directly.
     */
    public OnRewardClickListener mListener;

    public MilestoneRewardAdapter(Context context) {
        super(context);
    }

    /**
     * Only the data is forwarded to the listener, not the tapped view, and the call is skipped
     * while no listener is set.
     */
    public final void onRewardClicked(MilestoneRewardListData data, View view) {
        if (mListener != null) {
            mListener.onRewardClick(data);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MilestoneRewardListData item, int viewType) {
        // The casts below rely on setViewHolder having made the holder for the same view type,
        // e.g. type 1 always yields a MilestoneTitleViewHolder; any other type, such as 0, binds
        // nothing.
        if (viewType == 1) {
            MilestoneTitleViewHolder titleViewHolder = (MilestoneTitleViewHolder) holder;
            titleViewHolder.titleView.setText(item.getTitle());
        }
        if (viewType == 2) {
            MilestoneOptionalTitleViewHolder titleViewHolder = (MilestoneOptionalTitleViewHolder) holder;
            // Visibility is set in both branches because holders are recycled, so a row reused for
            // an empty title must hide a view that an earlier item made visible.
            if (TextUtils.isEmpty(item.getTitle())) {
                titleViewHolder.titleView.setVisibility(View.GONE);
            } else {
                titleViewHolder.titleView.setVisibility(View.VISIBLE);
                titleViewHolder.titleView.setText(item.getTitle());
            }
        }
        if (viewType == 3) {
            MilestoneTicketViewHolder ticketViewHolder = (MilestoneTicketViewHolder) holder;
            // Scale type and the cleared frame background are reapplied on every bind rather than
            // once at creation.
            ticketViewHolder.imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            ticketViewHolder.frameLayout.setBackground(null);

            ImageHelper.loadImage(mContext, ticketViewHolder.imageView.getImageView(), item.getImageUrl());
            // The mask colour is fixed, while the mask image comes from the item's reward status
            // and so changes per row.
            ticketViewHolder.imageView.setMaskColor(ContextCompat.getColor(mContext, ColorIds.mask));
            ticketViewHolder.imageView.setMaskImage(item.getRewardStatusImage());
            ticketViewHolder.descriptionView.setTitleText(item.getTitle().toString());
            // The rows are cleared first so a recycled ticket does not keep the previous item's
            // key-value rows before the new list is set and built.
            ticketViewHolder.descriptionView.clearKeyValue();
            ticketViewHolder.descriptionView.setKeyValueDataList(item.getMeta());
            ticketViewHolder.descriptionView.buildKeyValue();
            // The listener is replaced on each bind so the lambda captures the item shown now, not
            // one from an earlier use of this holder.
            ticketViewHolder.itemView.setOnClickListener(view -> onRewardClicked(item, view));

            // Both branches set the label container's visibility, for the same recycling reason as
            // the optional title.
            if (item.isBrandVisibility()) {
                ticketViewHolder.descriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                ticketViewHolder.descriptionView.setLabelText(item.getBrandName());
                ImageHelper.loadImage(mContext, ticketViewHolder.descriptionView.getIcon(), item.getBrandImageUrl());
            } else {
                ticketViewHolder.descriptionView.getIconLabelContainer().setVisibility(View.GONE);
            }
        }
    }

    public void setListener(OnRewardClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list gives type 0, which setViewHolder maps to the empty layout; otherwise the
        // item's own type is used, e.g. getViewType() of 3 gives a ticket row.
        if(getDataList().isEmpty()){
            return 0;
        }
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.milestone_title_item, parent, false);
                MilestoneTitleViewHolder titleViewHolder = new MilestoneTitleViewHolder(titleView);
                // Theme colours are applied once when the holder is created, not on each bind.
                titleViewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_main"));
                return titleViewHolder;
            case 2:
                View optionalTitleView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.milestone_optional_title_item, parent, false);
                MilestoneOptionalTitleViewHolder optionalTitleViewHolder = new MilestoneOptionalTitleViewHolder(optionalTitleView);
                optionalTitleViewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
                return optionalTitleViewHolder;
            case 3:
                // The ticket row is built in code rather than inflated. Its root gets full width
                // and content height, and the holder wraps getView(), so the ids that
                // MilestoneTicketViewHolder looks up must exist inside that view.
                TicketView ticketView = new TicketView(mContext);
                ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(ThemeManager.getInstance().getDrawableResId("img_common_coupon_mask_left"));
                ticketView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
                ticketView.setContentViewMask(ThemeManager.getInstance().getDrawableResId("img_common_coupon_mask_right"));
                ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(DimenIds.milestone_ticket_left_width),
                        mContext.getResources().getDimensionPixelSize(DimenIds.milestone_ticket_left_height));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ticketView.getRootLayout().setLayoutParams(layoutParams);
                return new MilestoneTicketViewHolder(ticketView.getView());
            default:
                // Fallback for type 0 and any unknown type; onBindData leaves these rows unbound.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.empty_view, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    public static class MilestoneTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MilestoneTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.milestone_title);
        }
    }

    public static class MilestoneOptionalTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MilestoneOptionalTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.milestone_optional_title);
        }
    }

    public static class MilestoneTicketViewHolder extends RecyclerView.ViewHolder {
        public MaskableFrameLayout frameLayout;
        public TicketImageView imageView;
        public TicketDescriptionView descriptionView;

        public MilestoneTicketViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(IdRes.ticket_mask_layout);
            imageView = itemView.findViewById(IdRes.ticket_image);
            descriptionView = itemView.findViewById(IdRes.ticket_description);
        }
    }

    /**
     * Callback that receives the reward item behind a tapped ticket row.
     */
    public interface OnRewardClickListener {
        void onRewardClick(MilestoneRewardListData data);
    }
}
