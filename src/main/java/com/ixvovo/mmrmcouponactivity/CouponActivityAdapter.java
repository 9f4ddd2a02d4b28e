/*
 * Shows coupon activity items in a RecyclerView as one of two row layouts, a wide ticket card or a
 * compact countdown row, chosen by the adapter-wide viewType. setViewHolder inflates a row and
 * applies theme colours, text sizes and label or icon visibility once per holder. onBindData then
 * fills each item's images, texts, status mask and footer, and starts a one-second CountDownTimer
 * when the item needs one. Timers are kept in countdownTimers and, per holder, in holderTimers, so
 * rebinding a holder stops its previous countdown and cancelCountdownTimers or release stops them
 * all. Point information maps from the caller are merged here and passed to each item to build its
 * footer text, and row and footer taps are forwarded to the CouponActivityListener.
 */
package com.ixvovo.mmrmcouponactivity;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityCountdownTimeParser;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.annimon.stream.Stream;

public class CouponActivityAdapter extends RecyclerViewBaseAdapter<CouponActivityData> {

    /**
     * Merged by addPointInformation and passed to each item's getFooterText on every bind; the
     * adapter itself never reads the entries.
     */
    public Map<Integer, PointInformationResponseBean> pointInformation = new HashMap<>();
    /**
     * Merged by addPendingPointInformation and passed alongside pointInformation to getFooterText,
     * so the footer text can depend on both maps.
     */
    public Map<Integer, PointInformationResponseBean> pendingPointInformation = new HashMap<>();
    /**
     * Layout type for every row of a non-empty list, returned by getContentItemViewType;
     * setViewType also refreshes the list, while assigning this public field directly does not.
     */
    public @ViewModeEnum.ViewTypeDef
    int viewType;
    /**
     * Read only in onBindFooterItemViewHolder to hide or show the footer progress bar, so a change
     * shows only when the footer is bound again.
     */
    public boolean loadComplete;
    public CouponActivityListener listener;
    /**
     * Read only in setViewHolder, so it must be set before rows are created; holders already
     * inflated keep the visibility chosen when they were made.
     */
    public boolean showLabelIcon;
    /**
     * Holds every timer onBindData started, including finished ones, so that cancelCountdownTimers
     * can stop them together; an entry leaves only when its holder is rebound or everything is
     * cleared.
     */
    public List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * Maps each holder to the one timer currently writing into its countdown text, so a rebind can
     * find and stop exactly that timer.
     */
    private final Map<RecyclerView.ViewHolder, CountDownTimer> holderTimers = new HashMap<>();

    /**
     * Cancels every timer started by onBindData and empties the list.
     */
    public void cancelCountdownTimers() {
        Stream.of(countdownTimers)
            .forEach(CountDownTimer::cancel);
        countdownTimers.clear();
        holderTimers.clear();
    }

    /**
     * Stops the countdown left from the holder's previous item; without this, the old timer would
     * keep writing its own remaining time into the same recycled text view alongside the new one.
     * Removing it from countdownTimers as well keeps the two collections in step.
     */
    private void cancelHolderTimer(RecyclerView.ViewHolder holder) {
        CountDownTimer previous = holderTimers.remove(holder);
        if (previous != null) {
            previous.cancel();
            countdownTimers.remove(previous);
        }
    }

    /**
     * Has no members; it serves only as the declared return type of onCountdownFinished.
     */
    public interface CountdownFinishCallback {
    }

    @Override
    public int getContentItemViewType(int position) {
        // An empty list gives type 0, which onBindData's switch has no case for, so such a row is
        // left unbound; setViewHolder gives any type other than 104 the ticket layout.
        if (getDataList().isEmpty()) {
            // View type used when the list is empty
            return 0;
        }
        return viewType;
    }

    /**
     * Views of the ticket card layout, looked up once in the constructor. brandIcon and maskFrame
     * exist only in this holder.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout card;
        public TicketDescriptionView ticketDescription;
        public ImageView brandIcon;
        public TicketImageView ticketImage;
        public MaskableFrameLayout maskFrame;
        public TextView footerText;
        public TextView countdownText;
        public View divider;

        public TicketViewHolder(View itemView) {
            super(itemView);

            ticketImage = itemView.findViewById(CouponActivityIdResources.ticketImageId);
            ticketDescription = itemView.findViewById(CouponActivityIdResources.ticketDescriptionId);
            maskFrame = itemView.findViewById(CouponActivityIdResources.maskFrameId);
            brandIcon = itemView.findViewById(CouponActivityIdResources.brandIconId);
            footerText = itemView.findViewById(CouponActivityIdResources.footerTextId);
            card = itemView.findViewById(CouponActivityIdResources.containerId);
            countdownText = itemView.findViewById(CouponActivityIdResources.countdownTextId);
            divider = itemView.findViewById(CouponActivityIdResources.dividerId);
        }
    }

    /**
     * Views of the countdown layout; unlike TicketViewHolder it has no brand icon or mask frame,
     * and the brand image goes into the description view's own icon.
     */
    public class CountdownTicketViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TicketImageView ticketImage;
        public TicketDescriptionView ticketDescription;
        public TextView footerText;
        public TextView countdownText;
        public View divider;

        public CountdownTicketViewHolder(View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(CouponActivityIdResources.ticketImageId);
            ticketDescription = itemView.findViewById(CouponActivityIdResources.ticketDescriptionId);
            footerText = itemView.findViewById(CouponActivityIdResources.footerTextId);
            container = itemView.findViewById(CouponActivityIdResources.containerId);
            countdownText = itemView.findViewById(CouponActivityIdResources.countdownTextId);
            divider = itemView.findViewById(CouponActivityIdResources.dividerId);
        }
    }

    public interface CouponActivityListener {

        /**
         * 使用按鈕點擊事件
         */
        void onUseClick(CouponActivityData data);

        /**
         * 明細點擊事件
         */
        void onDetailClick(CouponActivityData data);
    }

    /**
     * The context is used as mContext for inflating, resources and theme colours; the ticket
     * layout with showLabelIcon set also casts it to Activity.
     */
    public CouponActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // 104: countdown item layout, otherwise the ticket item layout
        if (viewType == 104) {
            // All styling here runs once per created holder, not on every bind, so onBindData only
            // has to set per-item content.
            View itemView = LayoutInflater.from(mContext).inflate(CouponActivityLayoutResources.countdownItemLayoutId, parent, false);
            CountdownTicketViewHolder holder = new CountdownTicketViewHolder(itemView);
            holder.container.setBackground(ThemeManager.getInstance().getItemBackground());
            holder.divider.setBackgroundColor(ThemeManager.getInstance().getColor("common_list_separate_line"));
            holder.countdownText.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_list_n"));
            holder.countdownText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.getInstance()
                .getDrawableResId("img_activity_countdown_time_n"), 0, 0, 0);
            holder.countdownText.setTextColor(ThemeManager.getInstance().getColor("common_countdown_text"));
            holder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_brand_small_text")));
            holder.ticketDescription.setLabelTextSize(CouponActivityDimenResources.countdownTitleTextSize);
            holder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
            holder.ticketDescription.setTitleTextSize(CouponActivityDimenResources.countdownTitleTextSize);
            holder.ticketDescription.getTitle().setMaxLines(1);
            holder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            holder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            holder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            holder.ticketDescription.getKeyValueView().setSeparator(ThemeManager.getInstance().getString("g_colon"));
            holder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
            holder.ticketDescription.setKeyValueTextSize(CouponActivityDimenResources.countdownKeyValueTextSize);
            holder.footerText.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
            // INVISIBLE rather than GONE keeps the label and icon space, so the countdown row's
            // layout stays the same whether or not they are shown.
            if (showLabelIcon) {
                holder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
                holder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                holder.ticketDescription.getLabel().setVisibility(View.INVISIBLE);
                holder.ticketDescription.getIcon().setVisibility(View.INVISIBLE);
            }
            holder.ticketImage.setMaskCorner(1,
                mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.maskCornerRadius));
            holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, CouponActivityColorResources.maskTextColor));
            holder.ticketImage.setMaskTextSize(CouponActivityDimenResources.maskTextSize);
            holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return holder;
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(CouponActivityLayoutResources.ticketItemLayoutId, parent, false);
            TicketViewHolder holder = new TicketViewHolder(itemView);
            holder.card.setBackground(ThemeManager.getInstance().getItemBackground());
            // The ticket layout hides the description's own icon and label; the brand is shown
            // instead by brandIcon inside maskFrame.
            holder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
            holder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
            holder.ticketDescription.setTitleTextSize(CouponActivityDimenResources.bannerTitleTextSize);
            holder.ticketDescription.getKeyValueView().setSeparator(ThemeManager.getInstance().getString("g_colon"));
            holder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
            holder.ticketDescription.setKeyValueTextSize(CouponActivityDimenResources.bannerKeyValueTextSize);
            holder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            holder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            holder.ticketDescription.getTitle().setMaxLines(1);
            holder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            holder.brandIcon.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
            holder.countdownText.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_big_n"));
            holder.countdownText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.getInstance()
                .getDrawableResId("img_activity_countdown_time_n"), 0, 0, 0);
            holder.countdownText.setTextColor(ThemeManager.getInstance().getColor("common_countdown_text"));
            holder.divider.setBackgroundColor(ThemeManager.getInstance().getColor("common_list_separate_line"));
            holder.footerText.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
            // The title width is fixed to what is left beside the brand icon: screen width minus
            // the horizontal margin, icon size, twice the content padding and the icon margin. For
            // example, 1080 − 32 − 96 − 2×24 − 16 = 888 px. The cast needs mContext to be an
            // Activity, or it throws ClassCastException.
            if (showLabelIcon) {
                holder.maskFrame.setVisibility(View.VISIBLE);
                holder.ticketDescription.getTitle()
                    .getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.bannerHorizontalMargin)
                    - mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.brandIconSize)
                    - (mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.bannerContentPadding)) * 2
                    - mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.brandIconMargin);
            } else {
                // Without the brand icon, the title keeps the width given in the layout.
                holder.maskFrame.setVisibility(View.GONE);
            }
            holder.ticketImage.setMaskCorner(2,
                mContext.getResources().getDimensionPixelSize(CouponActivityDimenResources.maskCornerRadius));
            holder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, CouponActivityColorResources.maskTextColor));
            holder.ticketImage.setMaskTextSize(CouponActivityDimenResources.maskTextSize);
            holder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return holder;
        }
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, CouponActivityData item, int viewType) {
        // This must run before a new timer is stored for this holder, because holderTimers keeps
        // one timer per holder and replacing the entry would leave the old timer running and
        // untracked.
        cancelHolderTimer(holder);
        switch (viewType) {
            // Ticket item layout
            case 103:
                // This cast relies on setViewHolder having built a TicketViewHolder for this type,
                // since only 104 gets the countdown holder.
                TicketViewHolder viewHolder = (TicketViewHolder) holder;
                ImageHelper.loadImageWithCorner(
                    mContext,
                    viewHolder.ticketImage.getImageView(),
                    item.getActivityImageUrl(),
                    RoundedCornersTransformation.CornerType.TOP);
                ImageHelper.loadRoundImage(
                    mContext,
                    viewHolder.brandIcon,
                    item.getBrandImageUrl(),
                    true);
                viewHolder.ticketDescription.setLabelText(item.getBrandTitle());
                viewHolder.ticketDescription.setTitleText(item.getActivityTitle());
                // The previous item's key-value entries are cleared first, so the list built for a
                // recycled holder reflects only this item's duration.
                viewHolder.ticketDescription.getKeyValueView().clearKeyValueDataList();
                viewHolder.ticketDescription.setKeyValueDataList(item.getDurationKeyValue(mContext));
                viewHolder.ticketDescription.buildKeyValue();
                // The footer is computed from the point maps as they are at bind time; entries
                // added later appear only after the row is bound again.
                viewHolder.footerText.setText(item.getFooterText(mContext, pointInformation,
                    pendingPointInformation));
                // Both branches are needed because holders are recycled: without the clear branch,
                // an unmasked item could show an earlier item's mask and status text.
                if (item.isNeedTicketImageMask()) {
                    viewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, CouponActivityColorResources.maskColor));
                    viewHolder.ticketImage.setMaskText(item.getStatusName(mContext));
                } else {
                    viewHolder.ticketImage.clearMaskColor();
                    viewHolder.ticketImage.setMaskText("");
                }
                if (item.isNeedCountdownTimer(mContext)) {
                    viewHolder.countdownText.setVisibility(View.VISIBLE);
                    // The timer runs for the item's remaining milliseconds and calls onTick about
                    // once per second with the time left.
                    CountDownTimer timer = new CountDownTimer(item.getCountdownTimerMillis(mContext),
                        DateUtils.SECOND_IN_MILLIS) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the partial second, e.g. 5999 ms shows as 5 s
                            // and 999 ms as 0 s.
                            int countdownTimerSecond = (int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS);
                            viewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, countdownTimerSecond));
                        }

                        @Override
                        public void onFinish() {
                            // The text is set to zero explicitly, so it ends at zero whatever
                            // value the last tick displayed.
                            viewHolder.countdownText.setText(
                                CouponActivityCountdownTimeParser.getTime(mContext, 0));
                            // The returned value is discarded, so finishing the countdown changes
                            // only the text; the row is not rebound or removed here.
                            onCountdownFinished(CouponActivityAdapter.this);
                        }
                    };
                    timer.start();
                    // The timer is recorded in both collections, so it can be stopped either with
                    // all the others or alone when this holder is rebound.
                    countdownTimers.add(timer);
                    holderTimers.put(holder, timer);
                } else {
                    // Hiding the view matters for recycled holders; any timer from an earlier item
                    // was already cancelled at the top of this method.
                    viewHolder.countdownText.setVisibility(View.GONE);
                }
                //卡片點擊事件
                viewHolder.card.setOnClickListener(v -> {
                    // A card tap goes to onBannerClick, which calls listener.onDetailClick; a
                    // footer tap goes to onBannerDetailClick, which calls onUseClick.
                    onBannerClick(item, v);
                });
                //使用按鈕點擊事件
                viewHolder.footerText.setOnClickListener(v -> {
                    onBannerDetailClick(item, v);
                });
                break;
            // Countdown item layout
            case 104:
                // This cast relies on setViewHolder having built a CountdownTicketViewHolder for
                // type 104.
                CountdownTicketViewHolder countdownTicketViewHolder = (CountdownTicketViewHolder) holder;
                ImageHelper.loadImageWithCorner(
                    mContext,
                    countdownTicketViewHolder.ticketImage.getImageView(),
                    item.getActivityImageUrl(),
                    RoundedCornersTransformation.CornerType.ALL);
                // The brand image is loaded plainly into the description's icon, whereas the
                // ticket layout loads it round into brandIcon.
                ImageHelper.loadImage(mContext,
                    countdownTicketViewHolder.ticketDescription.getIcon(),
                    item.getBrandImageUrl());
                countdownTicketViewHolder.ticketDescription.setLabelText(item.getBrandTitle());
                countdownTicketViewHolder.ticketDescription.setTitleText(item.getActivityTitle());
                countdownTicketViewHolder.ticketDescription.getKeyValueView().clearKeyValueDataList();
                countdownTicketViewHolder.ticketDescription.setKeyValueDataList(item.getDurationKeyValue(mContext));
                countdownTicketViewHolder.ticketDescription.buildKeyValue();
                countdownTicketViewHolder.footerText.setText(item.getFooterText(mContext, pointInformation,
                    pendingPointInformation));
                // The countdown logic mirrors case 103, so a change to one case should be repeated
                // in the other.
                if (item.isNeedCountdownTimer(mContext)) {
                    countdownTicketViewHolder.countdownText.setVisibility(View.VISIBLE);
                    CountDownTimer timer = new CountDownTimer(item.getCountdownTimerMillis(mContext),
                        DateUtils.SECOND_IN_MILLIS) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int countdownTimerSecond = (int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS);
                            countdownTicketViewHolder.countdownText.setText(CouponActivityCountdownTimeParser.getTime(mContext, countdownTimerSecond));
                        }

                        @Override
                        public void onFinish() {
                            countdownTicketViewHolder.countdownText.setText(
                                CouponActivityCountdownTimeParser.getTime(mContext, 0));
                            onCountdownFinished(CouponActivityAdapter.this);
                        }
                    };
                    timer.start();
                    countdownTimers.add(timer);
                    holderTimers.put(holder, timer);
                } else {
                    countdownTicketViewHolder.countdownText.setVisibility(View.GONE);
                }
                // Mask handling is independent of the timer, so it does not matter that it comes
                // after the timer here and before it in case 103.
                if (item.isNeedTicketImageMask()) {
                    countdownTicketViewHolder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, CouponActivityColorResources.maskColor));
                    countdownTicketViewHolder.ticketImage.setMaskText(item.getStatusName(mContext));
                } else {
                    countdownTicketViewHolder.ticketImage.clearMaskColor();
                    countdownTicketViewHolder.ticketImage.setMaskText("");
                }
                //卡片點擊事件
                countdownTicketViewHolder.container.setOnClickListener(v -> {
                    onTicketClick(item, v);
                });
                //使用按鈕點擊事件
                countdownTicketViewHolder.footerText.setOnClickListener(v -> {
                    onTicketDetailClick(item, v);
                });
                break;
        }
    }

    /**
     * A tap on the countdown row's container goes to onDetailClick; with no listener set, the tap
     * is dropped.
     */
    public final void onTicketClick(CouponActivityData item, View v){
        if (listener != null) listener.onDetailClick(item);
    }

    /**
     * Despite its name, this forwards to onUseClick; it is wired to the countdown row's footer
     * text.
     */
    public final void onTicketDetailClick(CouponActivityData item, View v){
        if (listener != null) listener.onUseClick(item);
    }

    /**
     * A tap on the ticket card goes to onDetailClick, just as a countdown row tap does.
     */
    public final void onBannerClick(CouponActivityData item, View v){
        if (listener != null) listener.onDetailClick(item);
    }

    /**
     * Forwards a ticket card footer tap to onUseClick, matching onTicketDetailClick.
     */
    public final void onBannerDetailClick(CouponActivityData item, View v){
        if (listener != null) listener.onUseClick(item);
    }

    public void setShowLabelIcon(boolean showLabelIcon) {
        // This has no effect on holders already created; it takes effect only as new rows are
        // inflated.
        this.showLabelIcon = showLabelIcon;
    }

    // No callback is attached, so this always yields null.
    public static CountdownFinishCallback onCountdownFinished(CouponActivityAdapter adapter){
        // Both onFinish callbacks call this, and neither uses the result.
        return null;
    }

    public void addPendingPointInformation(Map<Integer, PointInformationResponseBean> pendingInformation) {
        // A key already present is overwritten by the new value; the list is not refreshed, so
        // footers update on the next bind.
        this.pendingPointInformation.putAll(pendingInformation);
    }

    public void setLoadComplete(boolean enable){
        // No refresh is triggered here; the progress bar changes when the footer is next bound.
        loadComplete = enable;
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on the base class having created a FooterViewHolder for the footer row.
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
        if (loadComplete) {
            // A finished load hides the spinner; otherwise it stays visible while more items are
            // expected.
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder)
            super.onCreateFooterItemViewHolder(parent, viewType);
        // The footer text is hidden once at creation, so only the progress bar is ever shown in
        // the footer.
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        return footerViewHolder;
    }

    /**
     * Stops the countdowns when the list goes away.
     */
    public void release() {
        cancelCountdownTimers();
    }

    public void setListener(CouponActivityListener listener) {
        this.listener = listener;
    }

    public void addPointInformation(Map<Integer, PointInformationResponseBean> pointInformation) {
        // A key already present is overwritten by the new value; as with the pending map, footers
        // change only when rows are bound again.
        this.pointInformation.putAll(pointInformation);
    }

    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
        // Every row is bound again under the new type, which onBindData uses to choose its layout
        // branch.
        notifyDataSetChanged();
    }
}
