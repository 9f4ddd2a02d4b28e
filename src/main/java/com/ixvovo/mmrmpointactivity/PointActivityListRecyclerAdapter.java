/*
 * Turns a list of PointActivityData into RecyclerView rows, drawn either as compact list rows
 * (type 104) or as cards (type 103) according to the adapter-wide viewType. setViewHolder inflates
 * and styles a holder once per created row, reading showBrand at that moment. onBindData then
 * fills the holder for each item: it sets the click callbacks to itemListener and, for items that
 * need it, starts a CountDownTimer that ticks every second, writes the remaining time into the row
 * and calls finishListener when it ends. Timers are tracked both per holder (mTimer) and in
 * countdownTimers, so a rebind stops the holder's previous timer and cancelAllTimers stops the
 * rest.
 */
package com.ixvovo.mmrmpointactivity;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.module.res.ColorRes;
import app.module.res.DimenRes;
import app.module.res.IdRes;
import app.module.res.LayoutRes;
import app.module.res.StringRes;
import app.module.util.display.ScreenHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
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

/**
 * Content rows are created in setViewHolder and filled in onBindData; the two footer hooks adjust
 * the FooterViewHolder that the base adapter builds.
 */
public class PointActivityListRecyclerAdapter extends RecyclerViewBaseAdapter<PointActivityData>
{
	/**
	 * mContext must be an Activity whenever showBrand is true, because card holders cast it to
	 * read the screen width.
	 */
	public PointActivityListRecyclerAdapter(Context context)
	{
		super(context);
	}

	/**
	 * A single layout choice for all content rows: 104 gives list rows and 103 gives cards. Change
	 * it through setViewType so existing rows are rebuilt.
	 */
	@ViewModeEnum.ViewTypeDef
	public int    viewType;
	/**
	 * Read only when a holder is created, and setShowBrand triggers no refresh, so a change
	 * reaches only holders created afterwards.
	 */
	public boolean       showBrand;
	/**
	 * Read on each footer bind; setLoading does not rebind the footer itself.
	 */
	public boolean       loading              = false;
	/**
	 * Grows by one for every bind that starts a timer; a holder's earlier timer is removed when the
	 * holder is rebound.
	 */
	public List<CountDownTimer> countdownTimers = new ArrayList<>();

	/**
	 * Called from onFinish of every countdown timer, once per finished timer, so several rows
	 * ending produce several calls. It may stay null.
	 */
	public CountdownFinishListener finishListener;

	/**
	 * onItemClick fires for a tap on the whole row and onRedeemClick for a tap on the redeem-type
	 * text; both receive the item from that row's latest bind.
	 */
	public interface ItemActionListener
	{
		void onRedeemClick(PointActivityData data);

		void onItemClick(PointActivityData data);
	}

	/**
	 * Checked for null at click time, so it can be set after rows are already bound.
	 */
	public ItemActionListener itemListener;

	public interface CountdownFinishListener
	{
		void onCountdownFinish();
	}

	public void setItemListener(ItemActionListener listener)
	{
		this.itemListener = listener;
	}

	public void setShowBrand(boolean showBrand)
	{
		this.showBrand = showBrand;
	}

	/**
	 * notifyDataSetChanged makes every row query getContentItemViewType again, so holders of the
	 * new layout get created.
	 */
	public void setViewType(@ViewModeEnum.ViewTypeDef int viewType)
	{
		this.viewType = viewType;
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading)
	{
		this.loading = loading;
	}

	/**
	 * Holder for type 104 rows. Its view fields are filled by ButterKnife.bind in the constructor,
	 * and mTimer holds the countdown started by its latest bind, or null if none.
	 */
	public class ListViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(IdRes.ticket_image)
		public TicketImageView     mTicketImage;
		@BindView(IdRes.ticket_description)
		public TicketDescriptionView mTicketDescription;
		@BindView(IdRes.pointactivity_redeem_type)
		public TextView            mPointActivityRedeemType;
		@BindView(IdRes.root_layout)
		public RelativeLayout      mRootLayout;
		@BindView(IdRes.pointactivity_countdown)
		public TextView            mActivityCountdown;

		public CountDownTimer mTimer;

		public ListViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Holder for type 103 rows. Besides the shared fields it has the brand image and its mask
	 * container, and its root is a ConstraintLayout.
	 */
	public class CardViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(IdRes.pointactivity_brand_image_container)
		public MaskableFrameLayout mBrandImageContainer;
		@BindView(IdRes.ticket_image)
		public TicketImageView       mTicketImage;
		@BindView(IdRes.ticket_description)
		public TicketDescriptionView mTicketDescription;
		@BindView(IdRes.pointactivity_brand_image)
		public ImageView             mBrandImage;
		@BindView(IdRes.pointactivity_redeem_type)
		public TextView              mPointActivityRedeemType;
		@BindView(IdRes.root_layout)
		public ConstraintLayout      mRootLayout;
		@BindView(IdRes.pointactivity_countdown)
		public TextView              mActivityCountdown;

		public CountDownTimer mTimer;

		public CardViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * A holder's timer is stopped when the holder is rebound, but not when a row is recycled or the
	 * data changes; until this runs, onTick of remaining timers keeps writing to captured views.
	 * The list itself is not emptied.
	 */
	public void cancelAllTimers()
	{
		Stream.of(countdownTimers).forEach(CountDownTimer::cancel);
	}

	/**
	 * Everything styled here happens once per holder rather than once per bind, so any setting
	 * that onBindData never touches stays fixed for the life of the holder.
	 */
	@Override
	public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder viewHolder = null;

		// 104: list layout, anything else: card layout
		if (viewType == 104)
		{
			View mView = LayoutInflater.from(mContext)
								 .inflate(LayoutRes.pointactivity_view_point_activity_list_item, parent, false);


			ListViewHolder holder = new ListViewHolder(mView);
			viewHolder = holder;

			holder.mTicketDescription.setLabelTextColor(ContextCompat.getColor(mContext, ColorRes.common_brand_small_text));
			holder.mTicketDescription.setLabelTextSize(DimenRes.s);
			holder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.common_list_main_text));
			holder.mTicketDescription.setTitleTextSize(DimenRes.s);
			holder.mTicketDescription.getKeyValueView().setSeparator(StringRes.g_colon);
			holder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ColorRes.common_list_second_text));
			holder.mTicketDescription.setKeyValueTextSize(DimenRes.xxs);
			holder.mTicketDescription.getTitle().setMaxLines(1);
			holder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
			holder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
			holder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
			// INVISIBLE keeps the space taken by the label and icon, whereas the card branch uses
			// GONE for its brand container.
			if (showBrand)
			{
				holder.mTicketDescription.getLabel().setVisibility(View.VISIBLE);
				holder.mTicketDescription.getIcon().setVisibility(View.VISIBLE);
			}
			else
			{
				holder.mTicketDescription.getLabel().setVisibility(View.INVISIBLE);
				holder.mTicketDescription.getIcon().setVisibility(View.INVISIBLE);
			}
			holder.mTicketImage.setMaskCorner(1,
					mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_5));
			holder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorRes.mask_text));
			holder.mTicketImage.setMaskTextSize(DimenRes.l);

			holder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		else
		{
			View mView = LayoutInflater.from(mContext)
								 .inflate(LayoutRes.pointactivity_view_point_activity_card_item, parent, false);

			CardViewHolder holder = new CardViewHolder(mView);
			viewHolder = holder;

			// The card shows its brand through mBrandImageContainer, so the description's own
			// icon-and-label row is removed.
			holder.mTicketDescription.getIconLabelContainer().setVisibility(View.GONE);
			holder.mTicketDescription.setTitleTextColor(ContextCompat.getColor(mContext, ColorRes.common_list_main_text));
			holder.mTicketDescription.setTitleTextSize(DimenRes.m);
			holder.mTicketDescription.getKeyValueView().setSeparator(StringRes.g_colon);
			holder.mTicketDescription.setKeyValueTextColor(ContextCompat.getColor(mContext, ColorRes.common_list_second_text));
			holder.mTicketDescription.setKeyValueTextSize(DimenRes.xs);
			holder.mTicketDescription.getKeyValueView().setKeyTextWidthByTextLength(0);
			holder.mTicketDescription.getKeyValueView().setIsItemSingleLine(true);
			holder.mTicketDescription.getTitle().setMaxLines(1);
			holder.mTicketDescription.getTitle().setEllipsize(TextUtils.TruncateAt.END);
			if (showBrand)
			{
				holder.mBrandImageContainer.setVisibility(View.VISIBLE);
				// The title width is the screen width minus the brand image, one 14-padding, two
				// 10-paddings and the 16 margin. For example, a 1080 px screen with those values
				// at 120, 40, 30 and 48 px gives 1080 − 120 − 40 − 60 − 48 = 812 px.
				int escapeWidth = ScreenHelper.getScreenWidth((Activity)mContext) -
										  mContext.getResources()
												  .getDimensionPixelSize(DimenRes.pointactivity_point_activity_list_card_brand_image_size) -
										  mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14) -
										  mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_10) * 2 -
										  mContext.getResources().getDimensionPixelSize(DimenRes.common_margin_size_16);
				// Writes the width straight into the layout params; with one max line and END
				// ellipsize, a longer title is cut at this width.
				holder.mTicketDescription.getTitle().getLayoutParams().width = escapeWidth;
			}
			else
			{
				holder.mBrandImageContainer.setVisibility(View.GONE);
			}
			holder.mTicketImage.setMaskCorner(2,
					mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_5));
			holder.mTicketImage.setMaskTextColor(ContextCompat.getColor(mContext, ColorRes.mask_text));
			holder.mTicketImage.setMaskTextSize(DimenRes.l);

			holder.mTicketImage.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		return viewHolder;
	}

	/**
	 * The footer text is hidden once at creation, leaving only the progress bar, which is toggled
	 * on each bind.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType)
	{
		FooterViewHolder                  viewHolder = (FooterViewHolder)super.onCreateFooterItemViewHolder(parent, viewType);
		viewHolder.mFooterText.setVisibility(View.GONE);
		return viewHolder;
	}

	@Override
	public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
		footerViewHolder.mProgressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
	}

	/**
	 * Returns 0 while the data list is empty and viewType otherwise. For 0, setViewHolder builds a
	 * card holder and onBindData matches neither branch.
	 */
	@Override
	public int getContentItemViewType(int position)
	{
		if(getDataList().isEmpty())
		{
			return 0;
		}
		else
		{
			return viewType;
		}
	}

	/**
	 * Chooses a branch by the viewType passed in: 104 binds a list row, 103 binds a card, and any
	 * other value binds nothing. Both branches first stop the holder's old timer, then fill the
	 * views, then start a new timer if needed.
	 */
	@Override
	public void onBindData(RecyclerView.ViewHolder holder, final PointActivityData data, int viewType)
	{
		// 104: list layout
		if(viewType == 104)
		{
			ListViewHolder listViewHolder = (ListViewHolder)holder;
			// Stop the timer left from this holder's previous item; otherwise two timers would
			// keep writing into the same countdown text.
			if (listViewHolder.mTimer != null)
			{
				listViewHolder.mTimer.cancel();
				countdownTimers.remove(listViewHolder.mTimer);
				listViewHolder.mTimer = null;
			}

			ImageHelper.loadImageWithCorner(mContext,
					listViewHolder.mTicketImage.getImageView(),
					data.getActivityImageUrl());
			ImageHelper.loadImage(mContext, listViewHolder.mTicketDescription.getIcon(), data.getBrandImageUrl());
			listViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
			listViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
			// The key-value view is cleared before the new list is set and built, because holders
			// are reused across items.
			listViewHolder.mTicketDescription.getKeyValueView().clear();
			listViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
			listViewHolder.mTicketDescription.buildKeyValue();
			listViewHolder.mPointActivityRedeemType.setText(data.getListItemFooterText(mContext));

			// The countdown view is hidden for items that need no timer, since a reused holder may
			// still be showing it.
			if (data.isNeedCountdownTimer(mContext))
			{
				listViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
				// Each bind starts a new 1000 ms ticking timer; the timer from an earlier bind of
				// the same holder was cancelled above. Every timer is added to countdownTimers.
				CountDownTimer timer = new CountDownTimer(data.getCountdownTimerMillis(mContext), 1000)
				{
					@Override
					public void onTick(long millisUntilFinished)
					{
						// Integer division truncates, so 59,999 ms left is shown as 59 seconds.
						int seconds = (int)(millisUntilFinished / 1000);
						listViewHolder.mActivityCountdown.setText(
								PointActivityCountdownTimeParser.getTime(mContext, seconds));
					}

					@Override
					public void onFinish()
					{
						// The last onTick can still report a second or more, so onFinish writes 0
						// itself before notifying finishListener.
						listViewHolder.mActivityCountdown.setText(
								PointActivityCountdownTimeParser.getTime(mContext, 0));
						if (finishListener != null)
						{
							finishListener.onCountdownFinish();
						}
					}
				};

				timer.start();
				countdownTimers.add(timer);
				listViewHolder.mTimer = timer;
			}
			else
			{
				listViewHolder.mActivityCountdown.setVisibility(View.GONE);
			}

			// The else branch clears both the mask color and the text, since a reused holder may
			// still carry the previous item's mask.
			if (data.isNeedTicketImageMask())
			{
				listViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, ColorRes.ticket_mask_color));
				listViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
			}
			else
			{
				listViewHolder.mTicketImage.clearMaskColor();
				listViewHolder.mTicketImage.setMaskText("");
			}

			// Listeners are replaced on every bind, so each click reports the item currently
			// shown, which the lambda captures per bind.
			listViewHolder.mRootLayout.setOnClickListener(v -> {
				if (itemListener != null)
				{
					itemListener.onItemClick(data);
				}
			});
			listViewHolder.mPointActivityRedeemType.setOnClickListener(v -> {
				if (itemListener != null)
				{
					itemListener.onRedeemClick(data);
				}
			});
		}

		// 103: card layout
		if(viewType == 103)
		{
			// Follows the same steps as the list branch, but loads the brand into a round image
			// and rounds only the ticket image's top corners.
			CardViewHolder cardViewHolder = (CardViewHolder)holder;
			if (cardViewHolder.mTimer != null)
			{
				cardViewHolder.mTimer.cancel();
				countdownTimers.remove(cardViewHolder.mTimer);
				cardViewHolder.mTimer = null;
			}

			// CornerType.TOP rounds only the top corners of the card image.
			ImageHelper.loadImageWithCorner(mContext,
										cardViewHolder.mTicketImage.getImageView(),
										data.getActivityImageUrl(),
										RoundedCornersTransformation.CornerType.TOP);
			ImageHelper.loadRoundImage(mContext, cardViewHolder.mBrandImage, data.getBrandImageUrl(), true);
			cardViewHolder.mTicketDescription.setLabelText(data.getBrandTitle());
			cardViewHolder.mTicketDescription.setTitleText(data.getActivityTitle());
			cardViewHolder.mTicketDescription.getKeyValueView().clear();
			cardViewHolder.mTicketDescription.setKeyValueDataList(data.getDurationKeyValue(mContext));
			cardViewHolder.mTicketDescription.buildKeyValue();
			cardViewHolder.mPointActivityRedeemType.setText(data.getListItemFooterText(mContext));

			if (data.isNeedTicketImageMask())
			{
				cardViewHolder.mTicketImage.setMaskColor(ContextCompat.getColor(mContext, ColorRes.ticket_mask_color));
				cardViewHolder.mTicketImage.setMaskText(data.getStatusName(mContext));
			}
			else
			{
				cardViewHolder.mTicketImage.clearMaskColor();
				cardViewHolder.mTicketImage.setMaskText("");
			}

			// Same timer handling as the list branch; the timer writes into this card's countdown
			// text and is recorded in both mTimer and countdownTimers.
			if (data.isNeedCountdownTimer(mContext))
			{
				cardViewHolder.mActivityCountdown.setVisibility(View.VISIBLE);
				CountDownTimer timer = new CountDownTimer(data.getCountdownTimerMillis(mContext), 1000)
				{
					@Override
					public void onTick(long millisUntilFinished)
					{
						int seconds = (int)(millisUntilFinished / 1000);
						cardViewHolder.mActivityCountdown.setText(
								PointActivityCountdownTimeParser.getTime(mContext, seconds));
					}

					@Override
					public void onFinish()
					{
						cardViewHolder.mActivityCountdown.setText(
								PointActivityCountdownTimeParser.getTime(mContext, 0));
						if (finishListener != null)
						{
							finishListener.onCountdownFinish();
						}
					}
				};

				timer.start();
				countdownTimers.add(timer);
				cardViewHolder.mTimer = timer;
			}
			else
			{
				cardViewHolder.mActivityCountdown.setVisibility(View.GONE);
			}

			// Replaced on every bind, like the list row's listeners, so taps report the item this
			// card currently shows.
			cardViewHolder.mRootLayout.setOnClickListener(v -> {
				if (itemListener != null)
				{
					itemListener.onItemClick(data);
				}
			});
			cardViewHolder.mPointActivityRedeemType.setOnClickListener(v -> {
				if (itemListener != null)
				{
					itemListener.onRedeemClick(data);
				}
			});
		}
	}
}
