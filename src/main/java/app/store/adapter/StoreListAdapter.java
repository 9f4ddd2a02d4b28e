/*
 * Turns StoreListData items into rows built in code by StoreContentViewBuilder, showing brand
 * image, name, address, phone, distance and, optionally, a display image. Every tap on a row
 * reports its item to the listener; no checked state is involved. The two flags are read at
 * different times: showDisplayImage both when holders are built and when they are bound,
 * showStoreImage only at bind.
 */
package app.store.adapter;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.StoreViewResources;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class StoreListAdapter extends RecyclerViewBaseAdapter<StoreListData> {

  public StoreSelectionListener listener;
  public boolean showStoreImage;
  public boolean showDisplayImage;

  public StoreListAdapter(Context context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    // showDisplayImage shapes the row at creation. Changing it later leaves existing holders with
    // their original layout while onBindData follows the new value. Colours come from theme
    // resource IDs resolved through ContextCompat.
    ImageContentView contentView = new contentview.StoreContentViewBuilder(mContext).withImage(showDisplayImage)
        .withTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")))
        .withSubtitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")))
        .withDetailColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")))
        .withNoteColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
    contentView.setIndicatorVisibility(false);
    // The row is built without a parent, so it gets explicit full-width, wrap-height params here.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    contentView.getRootLayout().setLayoutParams(params);
    return new StoreViewHolder(contentView.getRootLayout());
  }

  @Override
  public void onBindData(RecyclerView.ViewHolder holder, StoreListData data, int viewType) {
    StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
    // Visibility is set in both branches so a recycled holder does not keep an earlier state; the
    // image is loaded either way.
    if (showStoreImage) {
      storeViewHolder.brandImage.setVisibility(View.VISIBLE);
    } else {
      storeViewHolder.brandImage.setVisibility(View.GONE);
    }
    ImageHelper.loadImage(mContext, storeViewHolder.brandImage, data.getBrandImageUrl());
    storeViewHolder.storeName.setText(data.getStoreName());
    storeViewHolder.storeAddress.setText(data.getStoreAddress());
    storeViewHolder.storeTel.setText(data.getStoreTel());
    storeViewHolder.distanceText.setText(data.getDistanceText(mContext));
    // The display image is loaded only when that flag is set, with just the left corners rounded.
    if (showDisplayImage) {
      ImageHelper.loadImageWithCorner(mContext, storeViewHolder.displayImage, data.getDisplayImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
    }
    // Rebound on every bind so a recycled container reports the item it now shows.
    storeViewHolder.container.setOnClickListener(v -> onItemClicked(data, v));
  }

  private void onItemClicked(StoreListData data, View view) {
    if (listener != null) {
      listener.onStoreSelected(data);
    }
  }

  public void setShowStoreImage(boolean showStoreImage) {
    this.showStoreImage = showStoreImage;
  }

  public void setShowDisplayImage(boolean showDisplayImage) {
    this.showDisplayImage = showDisplayImage;
  }

  public void setListener(StoreSelectionListener listener) {
    this.listener = listener;
  }

  public interface StoreSelectionListener {
    void onStoreSelected(StoreListData data);
  }

  public static class StoreViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public ImageView displayImage;
    public ImageView brandImage;
    public TextView storeName;
    public TextView storeAddress;
    public TextView storeTel;
    public TextView distanceText;

    public StoreViewHolder(View itemView) {
      super(itemView);
      // Views are found by ID inside the row built in setViewHolder.
      container = itemView.findViewById(StoreViewResources.item_layout);
      displayImage = itemView.findViewById(StoreViewResources.display_image);
      brandImage = itemView.findViewById(StoreViewResources.brand_image);
      storeName = itemView.findViewById(StoreViewResources.title_text);
      storeAddress = itemView.findViewById(StoreViewResources.address_text);
      storeTel = itemView.findViewById(StoreViewResources.phone_text);
      distanceText = itemView.findViewById(StoreViewResources.distance_text);
    }
  }
}
