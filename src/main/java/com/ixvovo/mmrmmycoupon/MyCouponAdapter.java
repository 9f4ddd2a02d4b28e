/*
 * Shows a user's coupons in a RecyclerView. Each row has a ticket image that is masked according
 * to the coupon status, plus a description with a title, an optional brand label and key/value
 * lines. A footer shows either a progress bar or an end-of-list text. createCouponItemView styles
 * a row's views once, and bindCouponItem fills them from a MyCouponData each time the row is shown
 * or recycled. A delegate, when set, replaces both of these steps. The flag fields are read at
 * bind time, so changing them affects only rows bound afterwards.
 */
package com.ixvovo.mmrmmycoupon;

import theme.ThemeManager;

import resources.ColorResourceIds;
import resources.DimenResourceIds;
import resources.LayoutResourceIds;
import resources.ViewIdResourceIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerViewBaseAdapter<MyCouponData> {
    /**
     * Receives the tapped row's data; while null, taps on rows do nothing.
     */
    public OnCouponClickListener clickListener;
    /**
     * When true, type 1 coupons of a single brand show the brand icon and name, and type 2 rows
     * show an emptied icon/label area; when false, both types hide that area.
     */
    public boolean brandLabelEnabled;
    /**
     * Read only when the footer is bound: true shows the end text and hides the progress bar,
     * false does the reverse.
     */
    public boolean endReached;
    /**
     * The top-right give badge appears only when this is true and the coupon itself came from a
     * transfer.
     */
    public boolean showTransferBadge;

    public void setBrandLabelEnabled(boolean brandLabelEnabled) {
        this.brandLabelEnabled = brandLabelEnabled;
    }

    public void setShowTransferBadge(boolean showTransferBadge) {
        this.showTransferBadge = showTransferBadge;
    }

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    public interface OnCouponClickListener {
        void onCouponClick(MyCouponData data);
    }

    /**
     * A screen's own way to make and bind the rows; without one the adapter's own rows are used.
     */
    public com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate<MyCouponData> viewHolderDelegate;

    public void setViewHolderDelegate(com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate<MyCouponData> viewHolderDelegate) {
        this.viewHolderDelegate = viewHolderDelegate;
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.clickListener = listener;
    }

    public MyCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The delegate takes over creation here and binding in onBindData, because bindCouponItem
        // casts to CouponViewHolder and would fail on a delegate's own holders.
        if (viewHolderDelegate != null) {
            return viewHolderDelegate.createViewHolder(parent, viewType);
        }
        return createCouponItemView(parent, viewType);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyCouponData data, int viewType) {
        if (viewHolderDelegate != null) {
            viewHolderDelegate.bindViewHolder(holder, data, viewType);
            return;
        }
        bindCouponItem(holder, data, viewType);
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException unless the footer holder is a FooterViewHolder.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (endReached) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setText(ThemeManager.getInstance().getStringResId("mycouponlist_footer"));
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder createCouponItemView(ViewGroup parent, int viewType){
        // Inflated without attaching, so RecyclerView adds the view itself; the styling below runs
        // once per holder, not on every bind.
        View coupon_item = LayoutInflater.from(mContext).inflate(LayoutResourceIds.item_my_coupon, parent, false);
        CouponViewHolder viewHolder = new CouponViewHolder(coupon_item);

        //Ticket Image
        if(viewHolder.ticketImage != null){
            viewHolder.ticketImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
            viewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_text));
            viewHolder.ticketImage.setMaskTextSize(DimenResourceIds.mask_text_size);
            viewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The give badge image is set once and hidden here; bindCouponItem only toggles its
            // visibility per row.
            viewHolder.ticketImage.setTopRightIconImageRes(ThemeManager.getInstance().getDrawableResId("img_mycoupon_tag_give_n"));
            viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
        }

        //Description View
        if(viewHolder.descriptionView != null){
            viewHolder.descriptionView.setBackgroundResource(ThemeManager.getInstance().getResourceId("common_list_background"));
            viewHolder.descriptionView.getKeyValueView().setIsItemSingleLine(true);
            viewHolder.descriptionView.setLabelTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_brand_small_text")));
            viewHolder.descriptionView.setLabelTextSize(DimenResourceIds.item_text_size);
            viewHolder.descriptionView.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_list_main_text")));
            viewHolder.descriptionView.setTitleTextSize(DimenResourceIds.item_text_size);
            viewHolder.descriptionView.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getResourceId("common_list_second_text")));
            viewHolder.descriptionView.setKeyValueTextSize(DimenResourceIds.key_value_text_size);
            viewHolder.descriptionView.getTitle().setMaxLines(1);
            viewHolder.descriptionView.getTitle().setEllipsize(TextUtils.TruncateAt.END);
        }

        //MaskableFrameLayout
        if(viewHolder.maskFrame != null){
            // This left-side mask pairs with the right-side mask that setCouponBitmap applies to
            // the loaded bitmap.
            viewHolder.maskFrame.setMask(ThemeManager.getInstance().getDrawableResId("img_mycoupon_list_mask_left"));
        }

        return viewHolder;
    }

    public void bindCouponItem(RecyclerView.ViewHolder holder, MyCouponData data, int viewType){
        // Throws ClassCastException for any holder not made by createCouponItemView.
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        //Coupon Image
        if(viewHolder.ticketImage != null){
            // The placeholder goes in first, so a recycled row does not keep the previous coupon's
            // picture while the new one loads.
            viewHolder.ticketImage.setImageResource(ThemeManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            String imageUrl = data.getCouponImageUrl();
            // Records the URL this holder now wants. If the holder is rebound to coupon B before
            // coupon A's bitmap arrives, the callback sees B's URL and drops A's bitmap instead of
            // overwriting B.
            viewHolder.boundImageUrl = imageUrl;
            ImageHelper.loadImageBitmap(mContext, imageUrl, bitmap -> {
                if (TextUtils.equals(viewHolder.boundImageUrl, imageUrl)) {
                    setCouponBitmap(viewHolder, bitmap);
                }
            });

            // Any status other than "available" greys the image and shows getStatusText's label,
            // which is empty for statuses it doesn't map. Available rows clear both, undoing
            // whatever a recycled row still carries.
            if(!TextUtils.equals(data.getCouponStatus(), "available")){
                viewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, ColorResourceIds.mask_background));
                viewHolder.ticketImage.setMaskText(getStatusText(data.getCouponStatus()));
            }
            else{
                viewHolder.ticketImage.clearMaskColor();
                viewHolder.ticketImage.setMaskText("");
            }

            // The else branch matters for recycled rows, which may still have the badge visible
            // from an earlier coupon.
            if(data.isCouponFromTransferred() && showTransferBadge){
                viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.VISIBLE);
            }else{
                viewHolder.ticketImage.getTopRightIconImageView().setVisibility(View.GONE);
            }

        }

        //Description View
        if(viewHolder.descriptionView != null) {
            // Only types 1 and 2 touch the icon/label area; any other type leaves its visibility
            // and gravity as the previous binding left them.
            switch (data.getCouponType()) {
                case 2:
                    // A type 2 row never shows a brand. With labels enabled the area stays visible
                    // but is emptied; otherwise it is hidden and the content is centred
                    // vertically.
                    if(brandLabelEnabled) {
                        viewHolder.descriptionView.getIcon().setImageDrawable(null);
                        viewHolder.descriptionView.setLabelText("");
                        viewHolder.descriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.descriptionView.getIconLabelContainer().setVisibility(View.GONE);
                        viewHolder.descriptionView.setGravity(Gravity.CENTER_VERTICAL);
                    }
                    break;
                case 1:
                    // A type 1 row shows the brand only when labels are enabled and the coupon
                    // belongs to a single brand; multi-brand coupons take the hidden branch.
                    if (brandLabelEnabled && data.isSingleBrand()) {
                        ImageHelper.loadImage(mContext, viewHolder.descriptionView.getIcon(), data.getBrandImageUrl());
                        viewHolder.descriptionView.setLabelText(data.getBrandName());
                        viewHolder.descriptionView.getIconLabelContainer().setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.descriptionView.getIconLabelContainer().setVisibility(View.GONE);
                        viewHolder.descriptionView.setGravity(Gravity.CENTER_VERTICAL);
                    }
                    break;
            }
            viewHolder.descriptionView.setTitleText(data.getTitle());
            // The key/value list is cleared and rebuilt on every bind, so entries from the row's
            // previous coupon do not pile up.
            viewHolder.descriptionView.getKeyValueView().clearKeyValueDataList();

            viewHolder.descriptionView.getKeyValueView().setKeyTextWidthByTextLength(0);
            viewHolder.descriptionView.setKeyValueDataList(buildKeyValues(data));
            viewHolder.descriptionView.buildKeyValue();
        }

        if(viewHolder.container != null) {
            // The listener is replaced on each bind and captures this row's data, so a recycled
            // row reports the coupon it currently shows.
            viewHolder.container.setOnClickListener(view -> notifyCouponClick(data, view));
        }
    }

    /**
     * Builds the description lines in a fixed order. First comes the transfer account (status
     * "transferred" only), then the duration (always), then usage (type 1 that is "available" or
     * "notyet" only). For example, a type 1 "available" coupon yields duration then usage, and a
     * type 2 "transferred" one yields the account then duration.
     */
    public List<KeyValueBean> buildKeyValues(MyCouponData data) {
        List<KeyValueBean> keyValueBeanList = new ArrayList<>();

        if (TextUtils.equals(data.getCouponStatus(), "transferred")) {
            KeyValueBean keyValueBean = new KeyValueBean();
            // The themed string is filled with the transfer account as its single format argument.
            keyValueBean.setKey(mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_transferredaccount"),
                    data.getTransferAccount()));
            keyValueBeanList.add(keyValueBean);
        }

        KeyValueBean dateKeyValueBean = new KeyValueBean();
        dateKeyValueBean.setKey(data.getDuration());
        keyValueBeanList.add(dateKeyValueBean);

        if (data.getCouponType() == 1 &&
                (TextUtils.equals(data.getCouponStatus(), "available") ||
                        TextUtils.equals(data.getCouponStatus(), "notyet"))) {
            KeyValueBean usageKeyValueBean = new KeyValueBean();
            // All-brands coupons format the coupon amount alone. Otherwise the string receives
            // getUsableStoreAmount() first and getCouponAmount() second, so its placeholders must
            // follow that order.
            if (data.isAll_brands_avaliable()) {
                usageKeyValueBean.setKey(mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_usageinfoallbrands"),
                        data.getCouponAmount()));
            } else {
                usageKeyValueBean.setKey(mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_usageinfo"),
                        data.getUsableStoreAmount(), data.getCouponAmount()));
            }
            keyValueBeanList.add(usageKeyValueBean);
        }

        return keyValueBeanList;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    public final void notifyCouponClick(MyCouponData data, View view) {
        if (clickListener != null) {
            clickListener.onCouponClick(data);
        }
    }

    /**
     * Maps a non-available status to its themed label; any status not listed returns an empty
     * string, which bind shows as an empty mask label.
     */
    public String getStatusText(String couponStatus){
        switch(couponStatus){
            case "notyet":
                return mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_unopened"));
            case "redeemed":
                return mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_used"));
            case "expired":
                return mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_expired"));
            case "obsolete":
                return mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_invalid"));
            case "transferred":
                return mContext.getString(ThemeManager.getInstance().getStringResId("mycouponlist_transferred"));
            default:
                return "";
        }
    }

    /**
     * Draws the loaded bitmap under the right-side mask; it relies on ticketImage being non-null,
     * which the bind-time check ensures.
     */
    public static void setCouponBitmap(CouponViewHolder holder, Bitmap bitmap){
        holder.ticketImage.setImageBitmap(bitmap, ThemeManager.getInstance().getDrawableResId("img_mycoupon_list_mask_right"));
    }

    /**
     * The row's views are looked up once per holder; any of them may be null when the layout lacks
     * that id.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder{
        public ViewGroup container;
        public TicketImageView ticketImage;
        public TicketDescriptionView descriptionView;
        public MaskableFrameLayout maskFrame;
        /**
         * The URL last requested for this holder; the image-load callback reads it to discard
         * stale results.
         */
        String boundImageUrl;

        public CouponViewHolder(View view){
            super(view);
            container = view.findViewById(ViewIdResourceIds.coupon_container);
            ticketImage = view.findViewById(ViewIdResourceIds.ticket_image);
            descriptionView = view.findViewById(ViewIdResourceIds.ticket_description);
            maskFrame = view.findViewById(ViewIdResourceIds.mask_frame);
        }
    }
}
