/*
 * Lists missions with their progress. setViewHolder inflates one row layout and calls
 * setTextChangeWithProgress(false) on its progress view. onBindData writes the item's title,
 * duration, progress values, progress text and optional description into the row, and a tap on the
 * root layout goes to the OnMyMissionClickListener stored through setOnItemClickListener.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MyMissionListData;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

import app.res.refs.LayoutRes;

public class MyMissionListRecyclerAdapter extends RecyclerViewBaseAdapter<MyMissionListData> {

  public interface OnMyMissionClickListener {
    void onMyMissionClick(MyMissionListData data);
  }

  public OnMyMissionClickListener onItemClickListener;

  public MyMissionListRecyclerAdapter(Context context) {
    super(context);
  }

  @Override public void onBindData(RecyclerView.ViewHolder holder, final MyMissionListData dataSource, int viewType) {
    // Only ListViewHolder rows are filled; setViewHolder creates no other kind.
    if (holder instanceof ListViewHolder) {
      ListViewHolder listHolder = (ListViewHolder) holder;
      listHolder.mMissionTitle.setText(dataSource.getMissionTitle());
      listHolder.mMissionDuration.setText(dataSource.getMissionDuration());
      // Progress values and the label are set in two separate calls, the label taken from the
      // item's getProgressText right after the values are applied.
      listHolder.mProgressView.updateProgress(dataSource.getProgress(), dataSource.getComplete());
      listHolder.mProgressView.setProgressText(dataSource.getProgressText(mContext));
      // An empty or null description hides its view, and the other branch makes it visible again
      // for recycled rows.
      if (TextUtils.isEmpty(dataSource.getMissionDescription())) {
        listHolder.mMissionDescription.setVisibility(View.GONE);
      } else {
        listHolder.mMissionDescription.setVisibility(View.VISIBLE);
        listHolder.mMissionDescription.setText(dataSource.getMissionDescription());
      }
      // The handler captures this row's item; the listener is looked up at tap time, and a null
      // listener ignores the tap.
      listHolder.mRootLayout.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onMyMissionClick(dataSource);
        }
      });
    }
  }

  public void setOnItemClickListener(OnMyMissionClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    View listView = LayoutInflater.from(mContext)
        .inflate(LayoutRes.mission_view_my_mission_item, parent, false);
    ListViewHolder listViewHolder = new ListViewHolder(listView);
    // Set once per holder at creation, since it does not depend on the item being bound.
    listViewHolder.mProgressView.setTextChangeWithProgress(false);
    return listViewHolder;
  }

  public class ListViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public TextView mMissionTitle;
    @BindView
    public TextView mMissionDuration;
    @BindView
    public TextView mMissionDescription;
    @BindView
    public MissionProgressView mProgressView;
    @BindView
    public ConstraintLayout mRootLayout;

    public ListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

}
