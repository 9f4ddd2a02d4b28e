/*
 * Shows achievement images in a RecyclerView, one inflated row per MyAchievementListData, and
 * reports taps on a row's container to the OnAchievementClickListener set through setListener.
 * Binding only loads the item's image URL and rebinds the click listener, so rows carry no text.
 */
package app.mission.adapter;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;

public class MyAchievementAdapter extends RecyclerViewBaseAdapter<MyAchievementListData> {
    public OnAchievementClickListener mListener;

    public MyAchievementAdapter(Context context) {
        super(context);
    }

    /**
     * Does nothing while no listener is set, and the view argument is not passed on.
     */
    public final void onAchievementClicked(MyAchievementListData data, View view) {
        if (mListener != null) {
            mListener.onAchievementClick(data);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyAchievementListData item, int viewType) {
        if (holder instanceof AchievementViewHolder) {
            AchievementViewHolder achievementViewHolder = (AchievementViewHolder) holder;
            // item.getImage() must be non-null here, since its URL is read directly; the fields
            // are reached through the holder's static accessors.
            ImageHelper.loadImage(mContext, AchievementViewHolder.getImageView(achievementViewHolder), item.getImage().getUrl());
            // The click listener is set again on each bind so it refers to the item currently
            // shown by this recycled holder.
            AchievementViewHolder.getContainer(achievementViewHolder).setOnClickListener(view -> onAchievementClicked(item, view));
        }
    }

    public void setListener(OnAchievementClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.achievement_list_item, parent, false);
        // Unlike the mission rows, no theming is applied at creation.
        return new AchievementViewHolder(view);
    }

    public static class AchievementViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView imageView;

        public AchievementViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.item_container);
            imageView = itemView.findViewById(IdRes.achievement_image);
        }

        public static ImageView getImageView(AchievementViewHolder holder) {
            return holder.imageView;
        }

        public static ConstraintLayout getContainer(AchievementViewHolder holder) {
            return holder.container;
        }
    }

    public interface OnAchievementClickListener {
        void onAchievementClick(MyAchievementListData data);
    }
}
