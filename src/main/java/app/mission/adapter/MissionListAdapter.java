/*
 * Shows missions as uniform rows in a RecyclerView: setViewHolder inflates and themes one row
 * layout whatever the view type, and onBindData fills the image, status mask, title, duration and
 * optional description from each MissionListData. A tap on a row's container hands its item to the
 * OnMissionClickListener set through setListener, and is ignored while none is set.
 */
package app.mission.adapter;

import MissionResources.ColorIds;
import MissionResources.DimenIds;
import MissionResources.IdRes;
import MissionResources.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import style.DrawableProvider;
import theme.ThemeManager;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.MissionListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionListAdapter extends RecyclerViewBaseAdapter<MissionListData> {
    public OnMissionClickListener mListener;

    public MissionListAdapter(Context context) {
        super(context);
    }

    /**
     * Only the data reaches the listener; the tapped view argument is not passed on.
     */
    public final void onMissionClicked(MissionListData data, View view) {
        if (mListener != null) {
            mListener.onMissionClick(data);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MissionListData item, int viewType) {
        // Holders of any other type are left untouched.
        if (holder instanceof MissionViewHolder) {
            MissionViewHolder missionViewHolder = (MissionViewHolder) holder;
            // The image gets rounded corners on its top edge only.
            ImageHelper.loadImageWithCorner(mContext,
                    missionViewHolder.imageView.getImageView(),
                    item.getImageUrl(),
                    RoundedCornersTransformation.CornerType.TOP
            );
            // Set mask color
            if (item.isUnopened()) {
                // Unopened missions get the mask colour, and others clear it explicitly so a
                // recycled holder does not keep the mask from an earlier unopened item.
                missionViewHolder.imageView.setMaskColor(ContextCompat.getColor(mContext, ColorIds.mask));
            } else {
                missionViewHolder.imageView.clearMaskColor();
            }
            // The status text is set for every item, opened or not, and is resolved with the
            // adapter's context.
            missionViewHolder.imageView.setMaskText(item.getStatusName(mContext));
            missionViewHolder.titleView.setText(item.getMissionTitle());
            missionViewHolder.durationView.setText(item.getMissionDuration());

            // Empty or null descriptions hide the view. Both branches set visibility because the
            // holder may have been hidden for a previous item.
            if (TextUtils.isEmpty(item.getMissionDescription())) {
                missionViewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                missionViewHolder.descriptionView.setVisibility(View.VISIBLE);
                missionViewHolder.descriptionView.setText(item.getMissionDescription());
            }
            // The click target is the container view, and the listener is rebound each time so it
            // captures the current item.
            missionViewHolder.container.setOnClickListener(view -> onMissionClicked(item, view));
        }
    }

    public void setListener(OnMissionClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets this same layout, and the viewType argument is not read.
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.mission_list_item, parent, false);
        MissionViewHolder viewHolder = new MissionViewHolder(view);
        // Background, text colours and mask styling are set once per holder here, so onBindData
        // only has to change content.
        viewHolder.container.setBackground(DrawableProvider.getInstance().getListItemBackground());
        viewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        viewHolder.durationView.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
        viewHolder.descriptionView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        viewHolder.imageView.setMaskTextSize(DimenIds.mask_text_size);
        viewHolder.imageView.setMaskTextColor(ContextCompat.getColor(mContext, ColorIds.mask_text));
        viewHolder.imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.imageView.setMaskCorner(2,
                mContext.getResources().getDimensionPixelSize(DimenIds.mask_corner_radius));
        return viewHolder;
    }

    public static class MissionViewHolder extends RecyclerView.ViewHolder {
        public TicketImageView imageView;
        public TextView titleView, durationView, descriptionView;
        public ConstraintLayout container;

        public MissionViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes.mission_image);
            titleView = itemView.findViewById(IdRes.mission_title);
            durationView = itemView.findViewById(IdRes.mission_duration);
            descriptionView = itemView.findViewById(IdRes.mission_description);
            container = itemView.findViewById(IdRes.item_container);
        }
    }

    public interface OnMissionClickListener {
        void onMissionClick(MissionListData data);
    }
}
