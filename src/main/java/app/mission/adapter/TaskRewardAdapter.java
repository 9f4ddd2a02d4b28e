/*
 * Shows a mixed list of task rewards in a RecyclerView. Each item's view type chooses a title, an
 * optional title that hides when empty, a reward ticket with image, key-value details and optional
 * brand label, or a themed separator line. getContentItemViewType reports the item's type,
 * setViewHolder builds the matching holder and applies theme settings once, and onBindData casts
 * the holder back by the same number and fills it. Unlike the milestone list, ticket rows here get
 * no click listener and no status mask colour or image.
 */
package app.mission.adapter;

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

import theme.ThemeManager;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;

public class TaskRewardAdapter extends RecyclerViewBaseAdapter<TaskRewardListData> {
    public TaskRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, TaskRewardListData item, int viewType) {
        // Each cast assumes setViewHolder built the holder for the same number, e.g. type 2 always
        // gives a TaskOptionalTitleViewHolder; types 0 and 4 fall through with nothing to bind.
        if (viewType == 1) {
            TaskTitleViewHolder titleViewHolder = (TaskTitleViewHolder) holder;
            titleViewHolder.titleView.setText(item.getTitle());
        }
        if (viewType == 2) {
            TaskOptionalTitleViewHolder titleViewHolder = (TaskOptionalTitleViewHolder) holder;
            // Both branches set visibility because a recycled holder may still be hidden or shown
            // from a previous item.
            if (TextUtils.isEmpty(item.getTitle())) {
                titleViewHolder.titleView.setVisibility(View.GONE);
            } else {
                titleViewHolder.titleView.setVisibility(View.VISIBLE);
                titleViewHolder.titleView.setText(item.getTitle());
            }
        }
        if (viewType == 3) {
            TaskTicketViewHolder ticketViewHolder = (TaskTicketViewHolder) holder;
            // Scale type and the cleared frame background are reapplied on every bind.
            ticketViewHolder.imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            ticketViewHolder.frameLayout.setBackground(null);

            ImageHelper.loadImage(mContext, ticketViewHolder.imageView.getImageView(), item.getImageUrl());
            ticketViewHolder.descriptionView.setTitleText(item.getTitle());
            // Clearing before setting and building means a recycled ticket shows only this item's
            // key-value rows.
            ticketViewHolder.descriptionView.clearKeyValue();
            ticketViewHolder.descriptionView.setKeyValueDataList(item.getMeta());
            ticketViewHolder.descriptionView.buildKeyValue();

            // Visibility is set either way so the brand row of an earlier item does not persist in
            // a reused holder.
            if (item.isBrandVisibility()) {
                ticketViewHolder.descriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                ticketViewHolder.descriptionView.setLabelText(item.getBrandName());
                ImageHelper.loadImage(mContext, ticketViewHolder.descriptionView.getIcon(), item.getBrandImageUrl());
            } else {
                ticketViewHolder.descriptionView.getIconLabelContainer().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list yields type 0, which maps to the empty layout in setViewHolder; otherwise
        // the item's own type is used, e.g. 4 gives a separator.
        if(getDataList().isEmpty()){
            return 0;
        }
        return getData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View titleView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.task_title_item, parent, false);
                TaskTitleViewHolder titleViewHolder = new TaskTitleViewHolder(titleView);
                // Colours are applied when the holder is created, so bound rows keep them without
                // any work in onBindData.
                titleViewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_main"));
                return titleViewHolder;
            case 2:
                View optionalTitleView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.task_optional_title_item, parent, false);
                TaskOptionalTitleViewHolder optionalTitleViewHolder = new TaskOptionalTitleViewHolder(optionalTitleView);
                optionalTitleViewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
                return optionalTitleViewHolder;
            case 3:
                // The ticket row is built in code with its masks, placeholder image and a
                // left-part size from task-specific dimensions. The root is then set to full width
                // and content height, and the holder wraps getView(), so the ticket ids it looks
                // up must be inside that view.
                TicketView ticketView = new TicketView(mContext);
                ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
                ticketView.setLeftLayoutMask(ThemeManager.getInstance().getDrawableResId("img_common_coupon_mask_left"));
                ticketView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
                ticketView.setContentViewMask(ThemeManager.getInstance().getDrawableResId("img_common_coupon_mask_right"));
                ticketView.setLeftLayoutSize(mContext.getResources().getDimensionPixelSize(DimenIds.task_ticket_left_width),
                        mContext.getResources().getDimensionPixelSize(DimenIds.task_ticket_left_height));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                ticketView.getRootLayout().setLayoutParams(layoutParams);
                return new TaskTicketViewHolder(ticketView.getView());
            case 4:
                View separatorView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.task_separator_item, parent, false);
                TaskSeparatorViewHolder separatorViewHolder = new TaskSeparatorViewHolder(separatorView);
                // The separator is fully styled here; onBindData has no branch for type 4, so it
                // shows no item data.
                TaskSeparatorViewHolder.getSeparator(separatorViewHolder).setBackgroundColor(ThemeManager.getInstance().getColor("background_separate_line"));
                return separatorViewHolder;
            default:
                // Used for type 0 and any unknown type, which onBindData leaves unbound.
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.empty_view, parent, false);
                return new EmptyViewHolder(view);
        }
    }

    public static class TaskTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TaskTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.task_title);
        }
    }

    public static class TaskOptionalTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TaskOptionalTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.task_optional_title);
        }
    }

    /**
     * Child views are found once by id at creation; these are the same ids
     * MilestoneTicketViewHolder uses, since both wrap a TicketView.
     */
    public static class TaskTicketViewHolder extends RecyclerView.ViewHolder {
        public MaskableFrameLayout frameLayout;
        public TicketImageView imageView;
        public TicketDescriptionView descriptionView;

        public TaskTicketViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(IdRes.ticket_mask_layout);
            imageView = itemView.findViewById(IdRes.ticket_image);
            descriptionView = itemView.findViewById(IdRes.ticket_description);
        }
    }

    public static class TaskSeparatorViewHolder extends RecyclerView.ViewHolder {
        public View separator;

        public TaskSeparatorViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById((IdRes.task_separator));
        }

        public static View getSeparator(TaskSeparatorViewHolder holder) {
            return holder.separator;
        }
    }
}
