/*
 * Lists missions, one row layout per item. setViewHolder inflates the row and applies the ticket
 * image's fixed styling once. onBindData loads the item's image, status mask, title, duration and
 * optional description into it, and a tap on the row's root layout is passed to the
 * OnMissionClickListener stored through setOnItemClickListener.
 */
package com.ixvovo.mmrmmission.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.model.local.MissionListData;

import app.res.refs.ColorRes;
import app.res.refs.DimenRes;
import app.res.refs.LayoutRes;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MissionListRecyclerAdapter extends RecyclerViewBaseAdapter<MissionListData> {
  
  public interface OnMissionClickListener {
    void onMissionClick(MissionListData data);
  }

  public OnMissionClickListener onItemClickListener;

  public MissionListRecyclerAdapter(Context context) {
    super(context);
  }

  @Override public void onBindData(RecyclerView.ViewHolder holder, final MissionListData dataSource, int viewType) {
    // Holders of any other class are left untouched; setViewHolder here only creates
    // ListViewHolder.
    if (holder instanceof ListViewHolder) {
      ListViewHolder listHolder = (ListViewHolder) holder;

      // Only the top corners of the image are rounded.
      ImageHelper.loadImageWithCorner(mContext, listHolder.mTicketImage.getImageView(), dataSource.getImageUrl(), RoundedCornersTransformation.CornerType.TOP);
      // Unopened missions get the mask colour and others have it cleared, which matters because a
      // recycled holder may still carry it from an earlier row.
      if (dataSource.isUnopened()) {
        listHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, ColorRes.ticket_mask_color));
      }
      else{
        listHolder.mTicketImage.clearMaskColor();
      }
      listHolder.mTicketImage.setMaskText(dataSource.getStatusName(mContext));
      listHolder.mMissionTitle.setText(dataSource.getMissionTitle());
      listHolder.mMissionDuration.setText(dataSource.getMissionDuration());
      // An empty or null description hides its view so no blank line is left; the other branch
      // restores visibility for recycled rows.
      if (TextUtils.isEmpty(dataSource.getMissionDescription())) {
        listHolder.mMissionDescription.setVisibility(View.GONE);
      } else {
        listHolder.mMissionDescription.setVisibility(View.VISIBLE);
        listHolder.mMissionDescription.setText(dataSource.getMissionDescription());
      }
      // The handler captures this row's item and checks the listener only at tap time, so taps
      // made before a listener is set are ignored.
      listHolder.mRootLayout.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onMissionClick(dataSource);
        }
      });
    }
  }

  public void setOnItemClickListener(OnMissionClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * viewType is ignored since every row uses the same layout; styling that does not change per
   * item is set here once per holder rather than on each bind.
   */
  @Override public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    View listView = LayoutInflater.from(mContext)
        .inflate(LayoutRes.mission_view_mission_item, parent, false);
    ListViewHolder listViewHolder = new ListViewHolder(listView);
    listViewHolder.mTicketImage.setMaskTextSize(DimenRes.l);
    listViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorRes.mask_text));
    listViewHolder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    listViewHolder.mTicketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_5));
    return listViewHolder;
  }

  public class ListViewHolder extends RecyclerView.ViewHolder {
    @BindView
    public TicketImageView mTicketImage;
    @BindView
    public TextView mMissionTitle;
    @BindView
    public TextView mMissionDuration;
    @BindView
    public TextView mMissionDescription;
    @BindView
    public ConstraintLayout mRootLayout;

    public ListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
  
}
