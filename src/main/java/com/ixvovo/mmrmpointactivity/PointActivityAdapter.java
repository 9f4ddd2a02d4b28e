/*
 * Binds point-activity items into a RecyclerView in one of two card styles chosen by a single
 * adapter-wide viewType: 104 gives a compact ticket row, and any other value gives a large card.
 * setViewHolder inflates and themes each holder once, reading showBrandLabel at that moment.
 * onBindData fills text, images, a status mask and an optional per-second countdown on every bind,
 * replacing any timer the recycled holder still owns. Clicks on an item's body and footer reach
 * the registered listener as detail and action events. The owner should call cancelCountdowns when
 * the list goes away, since started timers keep writing to holder views until cancelled or
 * finished.
 */
package com.ixvovo.mmrmpointactivity;

import androidx.core.content.ContextCompat;

import utils.ScreenUtils;


import theme.ThemeManager;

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

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmpointactivity.helper.PointActivityCountdownTimeParser;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.annimon.stream.Stream;

public class PointActivityAdapter extends RecyclerViewBaseAdapter<PointActivityData> {
    /**
     * Receives detail and action clicks; may stay null, in which case every click handler does
     * nothing.
     */
    public OnPointActivityClickListener listener;
    /**
     * Each bind that needs a countdown starts a timer and adds it here; rebinding a holder
     * cancels and removes its earlier timer, and cancelCountdowns stops the rest.
     */
    public List<CountDownTimer> countdownTimers = new ArrayList<>();
    /**
     * Read only in setViewHolder, so a change affects holders created afterwards and not ones
     * already on screen.
     */
    public boolean showBrandLabel;
    /**
     * Drives the footer spinner: false shows it, true hides it; the setter does not notify, so the
     * change appears on the footer's next bind.
     */
    public boolean isLoadingComplete = false;
    /**
     * The one type reported for every content position while data exists; 104 selects the compact
     * row, and other values select the large card.
     */
    public int viewType;

    public PointActivityAdapter(Context context) {
        super(context);
    }

    // No finish listener is kept, so this always returns null.
    public static CountdownFinishListener getCountdownFinishListener(PointActivityAdapter adapter) {
        return null;
    }

    /**
     * Cancels every tracked timer but leaves them in the list; cancelling a CountDownTimer that
     * already finished or was cancelled does nothing, so repeated calls are harmless.
     */
    public void cancelCountdowns() {
        Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
    }

    /**
     * Runs for each content bind and branches on the item type; holders are recycled, so every
     * piece of state set here (key-value rows, mask, countdown, listeners) is reset or overwritten
     * rather than assumed fresh.
     */
    @Override
    public void onBindData(final RecyclerView.ViewHolder viewHolder, PointActivityData dataItem, int itemViewType) {
        // Compact row: the activity image is rounded on all corners, and the brand icon goes into
        // the description view's own icon.
        if (itemViewType == 104) {
            final TicketViewHolder holder = (TicketViewHolder) viewHolder;
            ImageHelper.loadImageWithCorner(mContext, holder.ticketImage.getImageView(), dataItem.getActivityImageUrl(), RoundedCornersTransformation.CornerType.ALL);
            ImageHelper.loadImage(mContext, holder.ticketDescription.getIcon(), dataItem.getBrandImageUrl());
            holder.ticketDescription.setLabelText(dataItem.getBrandTitle());
            holder.ticketDescription.setTitleText(dataItem.getActivityTitle());
            // The key-value list is cleared before the new duration rows are set and built, so a
            // recycled holder starts from an empty list.
            holder.ticketDescription.getKeyValueView().clearKeyValueDataList();
            holder.ticketDescription.setKeyValueDataList(dataItem.getDurationKeyValue(mContext));
            holder.ticketDescription.buildKeyValue();
            holder.footerText.setText(dataItem.getListItemFooterText(mContext));
            // A recycled holder may still own a timer from its previous item; it is cancelled,
            // untracked and forgotten so two timers never write to the same countdownText.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                countdownTimers.remove(holder.countDownTimer);
                holder.countDownTimer = null;
            }
            if (dataItem.isNeedCountdownTimer(mContext)) {
                holder.countdownText.setVisibility(View.VISIBLE);
                // Counts down from the item's remaining time, firing onTick once per 1000 ms
                // interval.
                CountDownTimer countDownTimer = new CountDownTimer(dataItem.getCountdownTimerMillis(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds by integer division: 90500 ms left gives 90, and 999 ms
                        // gives 0, so the last tick can already read zero.
                        int second = (int) (millisUntilFinished / 1000);
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        // Sets the zero-second text explicitly, because the final onTick can
                        // arrive with up to a second still left.
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        getCountdownFinishListener(PointActivityAdapter.this);
                    }
                };
                // Started, added to countdownTimers for cancelCountdowns, and stored on the holder
                // so this holder's next bind can stop it.
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                holder.countDownTimer = countDownTimer;
            } else {
                // No countdown for this item: the text is hidden with GONE, so it takes no space
                // in the row.
                holder.countdownText.setVisibility(View.GONE);
            }
            // The mask shows the status name over a tinted image; the else branch clears both
            // color and text so an earlier item's mask does not linger on a recycled holder.
            if (dataItem.isNeedTicketImageMask()) {
                holder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, Colors.maskBackgroundColor));
                holder.ticketImage.setMaskText(dataItem.getStatusName(mContext));
            } else {
                holder.ticketImage.clearMaskColor();
                holder.ticketImage.setMaskText("");
            }
            // Listeners are reassigned on every bind so the lambdas capture the current dataItem,
            // not the item the holder was first bound to.
            holder.container.setOnClickListener(view -> {
                onTicketDetailClicked(dataItem, view);
            });
            holder.footerText.setOnClickListener(view -> {
                onTicketActionClicked(dataItem, view);
            });
        }
        // Large card: the activity image is rounded on the top corners only, and the brand is
        // shown in a separate round brandImage.
        if (itemViewType == 103) {
            final BigTicketViewHolder holder = (BigTicketViewHolder) viewHolder;
            ImageHelper.loadImageWithCorner(mContext, holder.ticketImage.getImageView(), dataItem.getActivityImageUrl(), RoundedCornersTransformation.CornerType.TOP);
            ImageHelper.loadRoundImage(mContext, holder.brandImage, dataItem.getBrandImageUrl(), true);
            holder.ticketDescription.setLabelText(dataItem.getBrandTitle());
            holder.ticketDescription.setTitleText(dataItem.getActivityTitle());
            holder.ticketDescription.getKeyValueView().clearKeyValueDataList();
            holder.ticketDescription.setKeyValueDataList(dataItem.getDurationKeyValue(mContext));
            holder.ticketDescription.buildKeyValue();
            holder.footerText.setText(dataItem.getListItemFooterText(mContext));
            if (dataItem.isNeedTicketImageMask()) {
                holder.ticketImage.setMaskColor(ContextCompat.getColor(mContext, Colors.maskBackgroundColor));
                holder.ticketImage.setMaskText(dataItem.getStatusName(mContext));
            } else {
                holder.ticketImage.clearMaskColor();
                holder.ticketImage.setMaskText("");
            }
            // Same timer handoff as the compact branch: the holder's earlier timer is stopped and
            // untracked before a new one may start.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                countdownTimers.remove(holder.countDownTimer);
                holder.countDownTimer = null;
            }
            if (dataItem.isNeedCountdownTimer(mContext)) {
                holder.countdownText.setVisibility(View.VISIBLE);
                CountDownTimer countDownTimer = new CountDownTimer(dataItem.getCountdownTimerMillis(mContext), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) (millisUntilFinished / 1000);
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, second));
                    }

                    @Override
                    public void onFinish() {
                        holder.countdownText.setText(PointActivityCountdownTimeParser.getTime(mContext, 0));
                        getCountdownFinishListener(PointActivityAdapter.this);
                    }
                };
                countDownTimer.start();
                countdownTimers.add(countDownTimer);
                holder.countDownTimer = countDownTimer;
            } else {
                holder.countdownText.setVisibility(View.GONE);
            }
            // Large cards route to the card click handlers, which call the same listener methods
            // as the compact row.
            holder.container.setOnClickListener(view -> {
                onCardDetailClicked(dataItem, view);
            });
            holder.footerText.setOnClickListener(view -> {
                onCardActionClicked(dataItem, view);
            });
        }
    }

    public void setShowBrandLabel(boolean showBrandLabel) {
        this.showBrandLabel = showBrandLabel;
    }

    public void setLoadingComplete(boolean loadingComplete) {
        isLoadingComplete = loadingComplete;
    }

    public void setOnItemClickListener(OnPointActivityClickListener listener) {
        this.listener = listener;
    }

    /**
     * The cast needs the footer holder built by onCreateFooterItemViewHolder below; the spinner's
     * visibility mirrors isLoadingComplete at bind time.
     */
    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (isLoadingComplete) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Reuses the base class footer and hides its text, so the footer shows the progress bar
        // alone.
        FooterViewHolder footerViewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        footerViewHolder.mFooterText.setVisibility(View.GONE);
        return footerViewHolder;
    }

    /**
     * notifyDataSetChanged rebinds every row; because getContentItemViewType now reports the new
     * type, RecyclerView creates holders of the matching class instead of reusing those of the old
     * style.
     */
    public void setViewType(@ViewModeEnum.ViewTypeDef int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Builds and styles a holder once per inflation. Theme colors, text sizes and brand-label
     * visibility are applied here, not at bind, so later changes to the theme or showBrandLabel
     * reach only holders created afterwards.
     */
    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 104) {
            View v = LayoutInflater.from(mContext).inflate(Layouts.ticketItemLayout, parent, false);
            TicketViewHolder viewHolder = new TicketViewHolder(v);
            viewHolder.container.setBackground(ThemeManager.getInstance().getItemBackground());
            viewHolder.separatorLine.setBackgroundColor(ThemeManager.getInstance().getColor("common_list_separate_line"));
            viewHolder.countdownText.setTextColor(ThemeManager.getInstance().getColor("common_countdown_text"));
            viewHolder.countdownText.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_time_n"));
            viewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_list_n"), 0, 0, 0);
            viewHolder.footerText.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
            viewHolder.ticketDescription.setLabelTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_brand_small_text")));
            viewHolder.ticketDescription.setLabelTextSize(Dimens.brandLabelTextSize);
            viewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
            viewHolder.ticketDescription.setTitleTextSize(Dimens.brandLabelTextSize);
            viewHolder.ticketDescription.getKeyValueView().setSeparator(ThemeManager.getInstance().getStringResId("g_colon"));
            viewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
            viewHolder.ticketDescription.setKeyValueTextSize(Dimens.keyValueTextSize);
            // A one-line title ending in an ellipsis and single-line key-value items keep long
            // text from wrapping inside the row.
            viewHolder.ticketDescription.getTitle().setMaxLines(1);
            viewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            viewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            viewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            // INVISIBLE rather than GONE keeps the label and icon's space, so the row's layout
            // does not shift when brand labels are off.
            if (showBrandLabel) {
                viewHolder.ticketDescription.getLabel().setVisibility(View.VISIBLE);
                viewHolder.ticketDescription.getIcon().setVisibility(View.VISIBLE);
            } else {
                viewHolder.ticketDescription.getLabel().setVisibility(View.INVISIBLE);
                viewHolder.ticketDescription.getIcon().setVisibility(View.INVISIBLE);
            }
            viewHolder.ticketImage.setMaskCorner(1, mContext.getResources().getDimensionPixelSize(Dimens.maskCornerRadius));
            viewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, Colors.maskTextColor));
            viewHolder.ticketImage.setMaskTextSize(Dimens.maskTextSize);
            viewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return viewHolder;
        } else {
            View v = LayoutInflater.from(mContext).inflate(Layouts.bigTicketItemLayout, parent, false);
            BigTicketViewHolder viewHolder = new BigTicketViewHolder(v);
            viewHolder.container.setBackground(ThemeManager.getInstance().getItemBackground());
            viewHolder.brandImage.setBackgroundColor(ThemeManager.getInstance().getColor("image_placeholder"));
            viewHolder.countdownText.setTextColor(ThemeManager.getInstance().getColor("common_countdown_text"));
            viewHolder.countdownText.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_big_n"));
            viewHolder.countdownText.setCompoundDrawablesWithIntrinsicBounds(ThemeManager.getInstance().getDrawableResId("img_activity_countdown_time_n"), 0, 0, 0);
            viewHolder.separatorLine.setBackgroundColor(ThemeManager.getInstance().getColor("common_list_separate_line"));
            viewHolder.footerText.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
            // The large card hides the description's own icon-label row, because its brand appears
            // in brandImage instead.
            viewHolder.ticketDescription.getIconLabelContainer().setVisibility(View.GONE);
            viewHolder.ticketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_main_text")));
            viewHolder.ticketDescription.setTitleTextSize(Dimens.bigTitleTextSize);
            viewHolder.ticketDescription.getKeyValueView().setSeparator(ThemeManager.getInstance().getStringResId("g_colon"));
            viewHolder.ticketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_second_text")));
            viewHolder.ticketDescription.setKeyValueTextSize(Dimens.bigKeyValueTextSize);
            viewHolder.ticketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
            viewHolder.ticketDescription.getKeyValueView().setIsItemSingleLine(true);
            viewHolder.ticketDescription.getTitle().setMaxLines(1);
            viewHolder.ticketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
            // Casting mContext to Activity for the screen width means the adapter must be built
            // with an Activity context whenever brand labels are on.
            if (showBrandLabel) {
                viewHolder.maskFrame.setVisibility(View.VISIBLE);
                // Title width = screen width − ticketCountdownMarginEnd −
                // cardBrandCircleMarginStart − 2 × cardBrandCircleMarginEnd − cardCountdownIcon;
                // for example, 1080 px with 24, 16, 8 and 40 gives 1080 − 24 − 16 − 16 − 40 = 984
                // px.
                viewHolder.ticketDescription.getTitle().getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                        - mContext.getResources().getDimensionPixelSize(Dimens.ticketCountdownMarginEnd)
                        - mContext.getResources().getDimensionPixelSize(Dimens.cardBrandCircleMarginStart)
                        - mContext.getResources().getDimensionPixelSize(Dimens.cardBrandCircleMarginEnd) * 2
                        - mContext.getResources().getDimensionPixelSize(Dimens.cardCountdownIcon);
            } else {
                // With brand labels off, the mask frame is removed and the title keeps the width
                // its layout defines.
                viewHolder.maskFrame.setVisibility(View.GONE);
            }
            viewHolder.ticketImage.setMaskCorner(2, mContext.getResources().getDimensionPixelSize(Dimens.maskCornerRadius));
            viewHolder.ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, Colors.maskTextColor));
            viewHolder.ticketImage.setMaskTextSize(Dimens.maskTextSize);
            viewHolder.ticketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            return viewHolder;
        }
    }

    /**
     * Type 0 is reported only while the data list is empty; otherwise every position gets the same
     * adapter-wide viewType, so one list never mixes the two card styles.
     */
    @Override
    public int getContentItemViewType(int position) {
        return getDataList().isEmpty() ? 0 : viewType;
    }

    /**
     * Detail fires for a tap on the item body and action for a tap on the footer text, in both
     * card styles.
     */
    public interface OnPointActivityClickListener {
        void onDetailClick(PointActivityData pointActivityData);

        void onActionClick(PointActivityData pointActivityData);
    }

    public interface CountdownFinishListener {
    }

    /**
     * The four click handlers ignore the view and forward only the item; the ticket and card
     * variants call identical listener methods and do nothing without a listener.
     */
    public final void onTicketDetailClicked(PointActivityData pointActivityData, View view) {
        if (listener != null) {
            listener.onDetailClick(pointActivityData);
        }
    }

    public final void onTicketActionClicked(PointActivityData pointActivityData, View view) {
        if (listener != null) {
            listener.onActionClick(pointActivityData);
        }
    }

    public final void onCardDetailClicked(PointActivityData pointActivityData, View view) {
        if (listener != null) {
            listener.onDetailClick(pointActivityData);
        }
    }

    public final void onCardActionClicked(PointActivityData pointActivityData, View view) {
        if (listener != null) {
            listener.onActionClick(pointActivityData);
        }
    }

    /**
     * Compact row holder; countDownTimer is the timer started by its current bind, or null, and
     * lets the next bind of this holder stop it.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TicketImageView ticketImage;
        public TicketDescriptionView ticketDescription;
        public TextView footerText;
        public TextView countdownText;
        public View separatorLine;
        public CountDownTimer countDownTimer;

        /**
         * Each id must exist in the inflated layout, since findViewById returns null otherwise and
         * the adapter uses these fields directly.
         */
        public TicketViewHolder(View itemView) {
            super(itemView);
            ticketImage = itemView.findViewById(Ids.ticketImage);
            ticketDescription = itemView.findViewById(Ids.ticketDescription);
            footerText = itemView.findViewById(Ids.footerText);
            container = itemView.findViewById(Ids.container);
            countdownText = itemView.findViewById(Ids.countdownText);
            separatorLine = itemView.findViewById(Ids.separatorLine);
        }
    }

    /**
     * Large card holder; besides the compact row's views it holds maskFrame and brandImage, and
     * its container is a ConstraintLayout.
     */
    public static class BigTicketViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public MaskableFrameLayout maskFrame;
        public TicketImageView ticketImage;
        public TicketDescriptionView ticketDescription;
        public ImageView brandImage;
        public TextView footerText;
        public TextView countdownText;
        public View separatorLine;
        public CountDownTimer countDownTimer;

        /**
         * As with the compact holder, every id looked up here must exist in the large layout for
         * styling and binding to work.
         */
        public BigTicketViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(Ids.container);
            maskFrame = itemView.findViewById(Ids.maskFrame);
            ticketImage = itemView.findViewById(Ids.ticketImage);
            ticketDescription = itemView.findViewById(Ids.ticketDescription);
            brandImage = itemView.findViewById(Ids.brandImage);
            footerText = itemView.findViewById(Ids.footerText);
            countdownText = itemView.findViewById(Ids.countdownText);
            separatorLine = itemView.findViewById(Ids.separatorLine);
        }
    }
}
