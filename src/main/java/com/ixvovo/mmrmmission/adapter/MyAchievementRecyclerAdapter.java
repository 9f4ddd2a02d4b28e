/*
 * Shows a list of achievements as image rows. setViewHolder inflates one row layout for every view
 * type, onBindData loads each item's image URL into the row, and a tap on the row's root layout
 * reaches the OnAchievementClickListener set through setOnItemClickListener.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmission.model.local.MyAchievementListData;

import app.res.refs.LayoutRes;

public class MyAchievementRecyclerAdapter extends RecyclerViewBaseAdapter<MyAchievementListData> {

  public interface OnAchievementClickListener {
    void onAchievementClick(MyAchievementListData data);
  }

  public OnAchievementClickListener onItemClickListener;

  public MyAchievementRecyclerAdapter(Context context) {
    super(context);
  }

  @Override public void onBindData(RecyclerView.ViewHolder holder, final MyAchievementListData dataSource, int viewType) {
    // The type check skips any holder that is not this adapter's ListViewHolder, the only kind
    // setViewHolder creates.
    if (holder instanceof ListViewHolder) {
      ListViewHolder listHolder = (ListViewHolder) holder;

      ImageHelper.loadImage(mContext, listHolder.mAchievementImage, dataSource.getImage().getUrl());
      // Each bind replaces the click handler with one capturing the current item; the listener
      // field is read when the tap happens, and a null listener makes the tap a no-op.
      listHolder.mRootLayout.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onAchievementClick(dataSource);
        }
      });
    }
  }

  public void setOnItemClickListener(OnAchievementClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * viewType is not consulted; every row uses the same layout.
   */
  @Override public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    View listView = LayoutInflater.from(mContext)
        .inflate(LayoutRes.mission_view_my_achievement_item, parent, false);
    return new ListViewHolder(listView);
  }

  public class ListViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public ConstraintLayout mRootLayout;
    @BindView
    public ImageView mAchievementImage;

    public ListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
