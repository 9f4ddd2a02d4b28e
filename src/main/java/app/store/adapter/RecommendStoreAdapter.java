/*
 * Turns RecommendStoreListData items into rows showing brand, store name, address, distance and a
 * radio button that mirrors the item's checked flag. Theme colours and backgrounds are applied
 * once when a holder is created, while onBindData fills per-item content and rebinds click
 * handlers. Tapping a row or its radio button reports the item to the listener only when it is not
 * already checked. The adapter never changes the checked flag itself, so the radio state shown
 * comes from the data at bind time.
 */
package app.store.adapter;

import theme.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.StoreLayoutResources;
import com.ixvovo.mmrmstore.StoreViewResources;

import style.DrawableProvider;

public class RecommendStoreAdapter extends RecyclerViewBaseAdapter<RecommendStoreListData> {

  public RecommendStoreSelectionListener listener;
  public boolean showBrandImage;

  public RecommendStoreAdapter(Context context) {
    super(context);
  }

  @Override
  public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(StoreLayoutResources.recommend_store_item, parent, false);
    RecommendStoreViewHolder viewHolder = new RecommendStoreViewHolder(view);
    // Styling belongs here rather than in onBindData because it depends only on the theme, so
    // recycled holders keep it.
    viewHolder.container.setBackground(DrawableProvider.getInstance().getListItemBackground());
    viewHolder.storeName.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
    viewHolder.distanceText.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
    viewHolder.addressText.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
    return viewHolder;
  }

  @Override
  public void onBindData(RecyclerView.ViewHolder holder, RecommendStoreListData data, int viewType) {
    RecommendStoreViewHolder storeViewHolder = (RecommendStoreViewHolder) holder;
    // The whole brand area is hidden in single-brand configurations, whatever showBrandImage says.
    if (ThemeManager.getInstance().getAppConfig().isSingleBrand()) {
      storeViewHolder.brandContainer.setVisibility(View.GONE);
    } else {
      storeViewHolder.brandContainer.setVisibility(View.VISIBLE);
    }
    // The image is requested even when showBrandImage then hides it.
    ImageHelper.loadImage(mContext, storeViewHolder.brandImage, data.getBrandImageUrl());
    // showBrandImage is read at bind time, so changing it only affects rows bound afterwards.
    if (showBrandImage) {
      storeViewHolder.brandImage.setVisibility(View.VISIBLE);
    } else {
      storeViewHolder.brandImage.setVisibility(View.GONE);
    }
    storeViewHolder.brandName.setText(data.getBrandName());
    storeViewHolder.storeName.setText(data.getStoreName());
    storeViewHolder.addressText.setText(data.getStoreAddress());
    storeViewHolder.distanceText.setText(data.getDistanceText(mContext));
    // Both branches set the state explicitly so a recycled holder never keeps the previous item's
    // check.
    if (data.isChecked()) {
      storeViewHolder.radioButton.setChecked(true);
    } else {
      storeViewHolder.radioButton.setChecked(false);
    }
    // Enabled state, drawable and listeners are reset on every bind because holders are recycled;
    // the lambdas capture this row's data item.
    storeViewHolder.radioButton.setEnabled(true);
    storeViewHolder.radioButton.setButtonDrawable(DrawableProvider.getInstance().getRadioDrawable());
    storeViewHolder.radioButton.setOnClickListener(radioView -> onRadioClicked(data, radioView));
    storeViewHolder.container.setOnClickListener(containerView -> onContainerClicked(data, containerView));
  }

  private void onRadioClicked(RecommendStoreListData data, View radioView) {
    // A tap on the already-checked item is ignored, as is any tap while no listener is set.
    if (!data.isChecked() && listener != null) {
      listener.onStoreSelected(data);
    }
  }

  private void onContainerClicked(RecommendStoreListData data, View containerView) {
    if (!data.isChecked() && listener != null) {
      listener.onStoreSelected(data);
    }
  }

  public void setShowBrandImage(boolean showBrandImage) {
    this.showBrandImage = showBrandImage;
  }

  public void setSelectionListener(RecommendStoreSelectionListener listener) {
    this.listener = listener;
  }

  public interface RecommendStoreSelectionListener {
    void onStoreSelected(RecommendStoreListData data);
  }

  public static class RecommendStoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are private but still readable by the enclosing adapter, because both are in
     * the same top-level class.
     */
    private RelativeLayout container;
    private LinearLayout brandContainer;
    private ImageView brandImage;
    private TextView brandName;
    private TextView storeName;
    private TextView addressText;
    private TextView distanceText;
    private AppCompatRadioButton radioButton;

    public RecommendStoreViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(StoreViewResources.item_layout);
      brandContainer = itemView.findViewById(StoreViewResources.brand_layout);
      brandImage = itemView.findViewById(StoreViewResources.brand_image);
      brandName = itemView.findViewById(StoreViewResources.title_text);
      storeName = itemView.findViewById(StoreViewResources.store_name_text);
      addressText = itemView.findViewById(StoreViewResources.address_text);
      distanceText = itemView.findViewById(StoreViewResources.distance_text);
      radioButton = itemView.findViewById(StoreViewResources.radio_button);
    }
  }
}
