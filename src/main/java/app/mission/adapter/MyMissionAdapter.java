/*
 * Lists missions with their progress in a RecyclerView: setViewHolder inflates and themes one row
 * layout per holder, and onBindData fills the title, duration, progress bar, progress text and an
 * optional description from each MyMissionListData. Taps on a row's container go to the
 * OnMyMissionClickListener set through setListener, and are dropped while none is set.
 */
package app.mission.adapter;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import style.DrawableProvider;
import theme.ThemeManager;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

public class MyMissionAdapter extends RecyclerViewBaseAdapter<MyMissionListData> {
    public OnMyMissionClickListener mListener;

    public MyMissionAdapter(Context context) {
        super(context);
    }

    /**
     * Only the data is forwarded to the listener, and nothing happens while no listener is set.
     */
    public final void onMyMissionClicked(MyMissionListData data, View view) {
        if (mListener != null) {
            mListener.onMyMissionClick(data);
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyMissionListData item, int viewType) {
        if (holder instanceof MyMissionViewHolder) {
            MyMissionViewHolder myMissionViewHolder = (MyMissionViewHolder) holder;
            myMissionViewHolder.titleView.setText(item.getMissionTitle());
            myMissionViewHolder.durationView.setText(item.getMissionDuration());
            // Progress is set from two values, the item's progress and its completion figure. The
            // text is supplied separately just after, to match the
            // setTextChangeWithProgress(false) call made at creation.
            myMissionViewHolder.progressView.setProgress(item.getProgress(), item.getComplete());
            myMissionViewHolder.progressView.setProgressText(item.getProgressText(mContext));

            // Visibility is set in both branches so a recycled holder shows or hides the
            // description to match the current item.
            if (TextUtils.isEmpty(item.getMissionDescription())) {
                myMissionViewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                myMissionViewHolder.descriptionView.setVisibility(View.VISIBLE);
                myMissionViewHolder.descriptionView.setText(item.getMissionDescription());
            }
            // Rebinding the listener each time keeps the tap tied to the item shown now.
            myMissionViewHolder.container.setOnClickListener(view -> onMyMissionClicked(item, view));
        }
    }

    public void setListener(OnMyMissionClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, and all rows share this layout.
        View view = LayoutInflater.from(mContext).inflate(LayoutRes.my_mission_list_item, parent, false);
        MyMissionViewHolder viewHolder = new MyMissionViewHolder(view);
        // Theming is done once per holder, so binding only changes content.
        viewHolder.container.setBackground(DrawableProvider.getInstance().getListItemBackground());
        viewHolder.titleView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        viewHolder.durationView.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
        viewHolder.descriptionView.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        viewHolder.progressView.setTextChangeWithProgress(false);
        return viewHolder;
    }

    public static class MyMissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, durationView, descriptionView;
        public MissionProgressView progressView;
        public ConstraintLayout container;

        public MyMissionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.mission_title);
            durationView = itemView.findViewById(IdRes.mission_duration);
            descriptionView = itemView.findViewById(IdRes.mission_description);
            progressView = itemView.findViewById(IdRes.mission_progress);
            container = itemView.findViewById(IdRes.item_container);
        }
    }

    public interface OnMyMissionClickListener {
        void onMyMissionClick(MyMissionListData data);
    }
}
