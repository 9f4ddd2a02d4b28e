/*
 * Shows coupon activities in a RecyclerView either as list rows (view type 104) or as cards, as
 * chosen by viewMode. setViewHolder inflates and styles a holder once, reading brandVisible at
 * that moment, while onBindData fills images, texts, masks, click handlers and an optional
 * countdown from each CouponActivityData. Point maps merged in by addUserPointInfos and
 * addCouponPointInfos feed each item's footer text. Running CountDownTimers are tracked both in
 * countdownTimers and in each countdown view's tag, so a rebound row cancels its old timer and the
 * owner can stop all of them with cancelCountdownTimers.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityCountdownTimeParser;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import lib.app.res.Colors;
import lib.app.res.Dimens;
import lib.app.res.Ids;
import lib.app.res.Layouts;
import lib.app.res.Strings;
import lib.app.util.display.ScreenUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CouponActivityListRecyclerAdapter extends RecyclerViewBaseAdapter<CouponActivityData>
{
    /**
     * Filled by addUserPointInfos and never pruned; it goes with couponPointInfos to getFooterText
     * on every bind.
     */
    public Map<Integer, PointInformationResponseBean> userPointInfos = new HashMap<>();
    public Map<Integer, PointInformationResponseBean> couponPointInfos = new HashMap<>();
    /**
     * Read only in setViewHolder, so a change affects holders created afterwards, not ones already
     * inflated.
     */
    public boolean brandVisible;
    /**
     * Returned as the content view type unless the data list is empty; 104 selects the list
     * layout.
     */
    public int viewMode;
    public ItemClickListener itemClickListener;
    /**
     * Drives the footer progress bar: visible while false, gone once true.
     */
    public boolean loadFinished;
    public CountdownFinishListener countdownFinishListener;
    /**
     * Every timer started in onBindData; a timer leaves the list when its view is rebound, and
     * cancelCountdownTimers cancels all of them and empties it.
     */
    public List<CountDownTimer> countdownTimers = new ArrayList<>();

    /**
     * Tap callbacks: onItemClick for the whole row, onRedeemClick for the redeem-type text.
     */
    public interface ItemClickListener
    {
        void onItemClick(CouponActivityData couponActivityData);

        void onRedeemClick(CouponActivityData couponActivityData);
    }

    /**
     * Called from a timer's onFinish when a row's countdown reaches zero.
     */
    public interface CountdownFinishListener
    {
        void onCountdownFinished();
    }

    public CouponActivityListRecyclerAdapter(Context context)
    {
        super(context);
    }

    /**
     * Handles type 104 (list) and 103 (card) with the same steps, except for the image corners and
     * the card's round brand image; any other type binds nothing. The holder is cast without a
     * check, so it must be the one setViewHolder created for this view type.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CouponActivityData data, int viewType)
    {

        // 104: list view type
        if (viewType == 104)
        {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            ImageHelper.loadImageWithCorner(mContext, listViewHolder.mTicketImage.getImageView(), data.getActivityImageUrl());
            ImageHelper.loadImage(mContext, listViewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());
            listViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            listViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            // Clears the old key-value rows first, so rows from an earlier item on a recycled
            // holder are dropped before the duration rows are built.
            listViewHolder.mTicketDescription.getKeyValueView().clear();
            listViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            listViewHolder.mTicketDescription.buildKeyValue();
            listViewHolder.mCouponactivityRedeemType.setText(data.getFooterText(mContext, userPointInfos, couponPointInfos));

            // Stops any timer still tagged on this recycled view; without this, an old and a new
            // timer would both write into the same TextView.
            cancelHolderTimer(listViewHolder.mActivityCountdown);
            if (data.isNeedCountdownTimer(mContext))
            {
                listViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                // Counts down the item's remaining millis with one tick every 1000 ms.
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerMillis(mContext), 1000)
                {
                    @Override
                    public void onTick(long l)
                    {
                        // Integer division drops the partial second: with 5999 ms left the row
                        // shows 5 seconds.
                        int second = (int) (l / 1000);
                        listViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish()
                    {
                        // onTick need not report zero, so the zero value is written here before
                        // the listener is told.
                        listViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));

                        if (countdownFinishListener != null)
                        {
                            countdownFinishListener.onCountdownFinished();
                        }
                    }
                };
                countDownTimer.start();
                // Kept in the shared list so cancelCountdownTimers can stop it, and in the view's
                // tag so cancelHolderTimer finds it when this view is rebound.
                countdownTimers.add(countDownTimer);
                listViewHolder.mActivityCountdown.setTag(countDownTimer);
            }
            else
            {
                listViewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            // Both branches set the mask colour and text, so a recycled holder never keeps the
            // previous item's mask.
            if (data.isNeedTicketImageMask())
            {
                listViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, Colors.ticket_mask_color));
                listViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            }
            else
            {
                listViewHolder.mTicketImage.clearMaskColor();
                listViewHolder.mTicketImage.setMaskText("");
            }

            // Replaced on every bind and capturing this bind's data, so a tap reports the item the
            // row shows now.
            listViewHolder.mRootLayout.setOnClickListener(v ->
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(data);
                }
            });

            listViewHolder.mCouponactivityRedeemType.setOnClickListener(v ->
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onRedeemClick(data);
                }
            });
        }

        // 103: card view type
        if (viewType == 103)
        {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // Card images get rounded corners only along the top edge.
            ImageHelper.loadImageWithCorner(mContext, cardViewHolder.mTicketImage.getImageView(), data.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, cardViewHolder.mBrandImage, data.getBrandImageUrl(), true);
            cardViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
            cardViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
            cardViewHolder.mTicketDescription.getKeyValueView().clear();
            cardViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
            cardViewHolder.mTicketDescription.buildKeyValue();
            cardViewHolder.mCouponactivityRedeemType.setText(data.getFooterText(mContext, userPointInfos, couponPointInfos));

            if (data.isNeedTicketImageMask())
            {
                cardViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, Colors.ticket_mask_color));
                cardViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
            }
            else
            {
                cardViewHolder.mTicketImage.clearMaskColor();
                cardViewHolder.mTicketImage.setMaskText("");
            }

            // Same timer replacement as in the list branch, done here after the mask is set.
            cancelHolderTimer(cardViewHolder.mActivityCountdown);
            if (data.isNeedCountdownTimer(mContext))
            {
                cardViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(data.getCountdownTimerMillis(mContext), 1000)
                {
                    @Override
                    public void onTick(long l)
                    {
                        int second = (int) (l / 1000);
                        cardViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish()
                    {
                        cardViewHolder.mActivityCountdown.setText(CouponActivityCountdownTimeParser.getTime(mContext, 0));

                        if (countdownFinishListener != null)
                        {
                            countdownFinishListener.onCountdownFinished();
                        }
                    }
                };
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                cardViewHolder.mActivityCountdown.setTag(countDownTimer);
            }
            else
            {
                cardViewHolder.mActivityCountdown.setVisibility(View.GONE);
            }

            cardViewHolder.mRootLayout.setOnClickListener(v ->
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(data);
                }
            });

            cardViewHolder.mCouponactivityRedeemType.setOnClickListener(v ->
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onRedeemClick(data);
                }
            });
        }
    }

    /**
     * Type 104 gets the list layout; every other type, including the 0 returned for an empty list,
     * gets the card layout. Only styling happens here, and per-item content comes later from
     * onBindData.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        TicketImageView imageView;

        // 104: list view type, anything else uses the card layout
        if (viewType == 104)
        {
            View view = LayoutInflater.from(mContext).inflate(Layouts.couponactivity_view_coupon_activity_list_item, parent, false);
            ListViewHolder listViewHolder = new ListViewHolder(view);
            holder = listViewHolder;
            listViewHolder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, Colors.common_brand_small_text));
            listViewHolder.mTicketDescription.setLabelTextSize(Dimens.s);
            listViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, Colors.common_list_main_text));
            listViewHolder.mTicketDescription.setTitleTextSize(Dimens.s);
            listViewHolder.mTicketDescription.getTitle().setMaxLines(1);
            listViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            listViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            listViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
            listViewHolder.mTicketDescription.getKeyValueView().setSeparator(Strings.g_colon);
            listViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, Colors.common_list_second_text));
            listViewHolder.mTicketDescription.setKeyValueTextSize(Dimens.xxs);

            // INVISIBLE rather than GONE keeps the label and icon space, so the title stays in the
            // same place whether or not the brand is shown.
            if (brandVisible)
            {
                listViewHolder.mTicketDescription.getLabel().setVisibility(View.VISIBLE);
                listViewHolder.mTicketDescription.getIcon().setVisibility(View.VISIBLE);
            }
            else
            {
                listViewHolder.mTicketDescription.getLabel().setVisibility(View.INVISIBLE);
                listViewHolder.mTicketDescription.getIcon().setVisibility(View.INVISIBLE);
            }

            listViewHolder.mTicketImage.setMaskCorner(1, mContext.getResources().getDimensionPixelSize(Dimens.common_padding_5));
            listViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, Colors.mask_text));
            listViewHolder.mTicketImage.setMaskTextSize(Dimens.l);
            imageView = listViewHolder.mTicketImage;
        }
        else
        {
            View view = LayoutInflater.from(mContext).inflate(Layouts.couponactivity_view_coupon_activity_card_item, parent, false);
            CardViewHolder cardViewHolder = new CardViewHolder(view);
            holder = cardViewHolder;
            cardViewHolder.mTicketDescription.getIconLabelContainer().setVisibility(View.GONE);
            cardViewHolder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, Colors.common_list_main_text));
            cardViewHolder.mTicketDescription.setTitleTextSize(Dimens.m);
            cardViewHolder.mTicketDescription.getKeyValueView().setSeparator(Strings.g_colon);
            cardViewHolder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, Colors.common_list_second_text));
            cardViewHolder.mTicketDescription.setKeyValueTextSize(Dimens.xs);
            cardViewHolder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            cardViewHolder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
            cardViewHolder.mTicketDescription.getTitle().setMaxLines(1);
            cardViewHolder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);

            if (brandVisible)
            {
                cardViewHolder.mBrandImageContainer.setVisibility(View.VISIBLE);
                // Fixes the title width when the brand image is shown: screen width minus the
                // brand image size, one 14 padding, two 10 paddings and a 16 margin. With 1080,
                // 120, 42, 30 and 48 px this gives 1080 - 120 - 42 - 60 - 48 = 810 px. The cast
                // requires mContext to be an Activity.
                cardViewHolder.mTicketDescription.getTitle().getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                        - mContext.getResources().getDimensionPixelSize(Dimens.couponactivity_coupon_activity_list_card_brand_image_size)
                        - mContext.getResources().getDimensionPixelSize(Dimens.common_padding_14)
                        - mContext.getResources().getDimensionPixelSize(Dimens.common_padding_10) * 2
                        - mContext.getResources().getDimensionPixelSize(Dimens.common_margin_size_16);
            }
            else
            {
                cardViewHolder.mBrandImageContainer.setVisibility(View.GONE);
            }

            cardViewHolder.mTicketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(Dimens.common_padding_5));
            cardViewHolder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, Colors.mask_text));
            cardViewHolder.mTicketImage.setMaskTextSize(Dimens.l);
            imageView = cardViewHolder.mTicketImage;
        }

        // Applied to both holder kinds through the shared imageView variable.
        imageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);

        return holder;
    }

    @Override
    public int getContentItemViewType(int position)
    {
        // Returns 0 while there is no data, otherwise the viewMode chosen through setViewMode.
        return getDataList().isEmpty() ? 0 : viewMode;
    }

    @Override

    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The spinner stays until setLoadFinished(true) and the footer is bound again.
        footerViewHolder.mProgressBar.setVisibility(loadFinished ? View.GONE : View.VISIBLE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType)
    {

        // Relies on the base adapter returning a FooterViewHolder; the cast throws otherwise.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);

        footerViewHolder.mFooterText.setVisibility(View.GONE);

        return footerViewHolder;
    }

    public void addUserPointInfos(Map<Integer, PointInformationResponseBean> userPointInfos)
    {
        // putAll merges: existing keys are overwritten and the rest are kept. No rows are
        // refreshed here.
        this.userPointInfos.putAll(userPointInfos);
    }

    public void addCouponPointInfos(Map<Integer, PointInformationResponseBean> couponPointInfos)
    {
        this.couponPointInfos.putAll(couponPointInfos);
    }

    public void setBrandVisible(boolean brandVisible)
    {
        this.brandVisible = brandVisible;
    }

    public void setViewMode(@ViewModeEnum.ViewTypeDef int viewMode)
    {
        this.viewMode = viewMode;
        // Unlike the other setters, this one refreshes every row so each is rebuilt with the new
        // view type.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void setLoadFinished(boolean loadFinished)
    {
        // Nothing is refreshed here; the footer picks up the new value on its next bind.
        this.loadFinished = loadFinished;
    }

    /**
     * Cancels every timer collected so far, including finished ones. The list is then emptied.
     */
    public void cancelCountdownTimers()
    {
        // Cancelling a timer that has already finished has no effect, so the whole list can be
        // cancelled without checks.
        Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
        countdownTimers.clear();
    }

    /**
     * Cancels the timer stored in the view's tag, if any, takes it out of countdownTimers, and
     * always clears the tag, so a null or non-timer tag is just reset.
     */
    private void cancelHolderTimer(TextView countdownView)
    {
        Object tag = countdownView.getTag();
        if (tag instanceof CountDownTimer)
        {
            ((CountDownTimer) tag).cancel();
            countdownTimers.remove(tag);
        }
        countdownView.setTag(null);
    }

    /**
     * Holder for list rows (type 104); ButterKnife fills the annotated fields in the constructor.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(Ids.ticket_image)
        public TicketImageView mTicketImage;
        @BindView(Ids.ticket_description)
        public TicketDescriptionView mTicketDescription;
        @BindView(Ids.couponactivity_redeem_type)
        public TextView mCouponactivityRedeemType;
        @BindView(Ids.root_layout)
        public RelativeLayout mRootLayout;

        @BindView(Ids.coupon_activity_countdown)
        public TextView mActivityCountdown;

        public ListViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for card items; besides the list fields it has the brand image and its maskable
     * container, and its root is a ConstraintLayout.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(Ids.ticket_image)
        public TicketImageView mTicketImage;
        @BindView(Ids.ticket_description)
        public TicketDescriptionView mTicketDescription;
        @BindView(Ids.coupon_activity_brand_image_container)
        public MaskableFrameLayout mBrandImageContainer;
        @BindView(Ids.coupon_activity_brand_image)
        public ImageView mBrandImage;
        @BindView(Ids.couponactivity_redeem_type)
        public TextView mCouponactivityRedeemType;
        @BindView(Ids.root_layout)
        public ConstraintLayout mRootLayout;

        @BindView(Ids.coupon_activity_countdown)
        public TextView mActivityCountdown;

        public CardViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
