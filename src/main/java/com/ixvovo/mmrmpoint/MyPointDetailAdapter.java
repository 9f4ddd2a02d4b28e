/*
 * Binds a list of member point transactions to a RecyclerView with two row kinds: section headers
 * showing a title, and point rows showing a title, a signed amount and a small key-value form with
 * the transaction id and time. The base adapter calls setViewHolder to build a holder for each
 * view type and onBindData to fill it, and getContentItemViewType tells it which kind each
 * position is. Tapping a point row passes its data to the listener set through setClickListener,
 * and the loading flag only drives the footer's progress bar.
 */
package com.ixvovo.mmrmpoint;

import theme.ThemeManager;

import androidx.core.content.ContextCompat;
import formadapter.FormItemAdapter;
import app.popup.DimenIds;
import app.popup.LayoutIds;
import app.popup.ViewIds;
import style.DrawableProvider;
import util.AmountParser;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.wmaformview.FormView;

public class MyPointDetailAdapter extends RecyclerViewBaseAdapter<MyPointDetailData> {

	/**
	 * Read only when the footer is bound, and setLoading does not refresh the footer by itself.
	 */
	public boolean loading = false;
	/**
	 * Optional; when null, taps on point rows do nothing.
	 */
	public PointDetailListener clickListener;

	public interface PointDetailListener {

		/**
		 * 會員點數明細被按下
		 */
		void onPointDetailSelected(MyPointDetailData data);
	}

	/**
	 * Holds the views of one point row, looked up once when the holder is created so binding does
	 * not search the layout again.
	 */
	public static class PointDataViewHolder extends RecyclerView.ViewHolder {

		public RelativeLayout container;
		public ImageView icon;
		public TextView titleView;
		public TextView amountView;
		public FormView detailForm;

		public PointDataViewHolder(View itemView) {
			super(itemView);
			container = (RelativeLayout) itemView.findViewById(ViewIds.summaryLabelId);
			icon = (ImageView) itemView.findViewById(ViewIds.subtitleId);
			titleView = (TextView) itemView.findViewById(ViewIds.bodyTextId);
			amountView = (TextView) itemView.findViewById(ViewIds.listRootId);
			detailForm = (FormView) itemView.findViewById(ViewIds.bodyId);
		}
	}

	public MyPointDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder holder, MyPointDetailData data, int viewType) {
		if(viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
			((SectionHeaderViewHolder) holder).mSectionHeader.setText(data.getTitle());
		}
		if(viewType == MyPointDetailData.VIEW_TYPE_POINT_DATA) {
			PointDataViewHolder pointDataViewHolder = (PointDataViewHolder) holder;
			pointDataViewHolder.titleView.setText(data.getTitle());
			String amountTemplate;
			// Zero counts as positive: an amount parsing to 0 gets the positive template and one
			// parsing to -5 gets the negative one, and both templates receive the raw amount
			// string.
			if (AmountParser.parse(data.getAmount()) >= 0) {
				amountTemplate = mContext.getString(ThemeManager.getInstance().getStringId("point_positiveamount"), data.getAmount());
			} else {
				amountTemplate = mContext.getString(ThemeManager.getInstance().getStringId("point_negativeamount"), data.getAmount());
			}
			pointDataViewHolder.amountView.setText(amountTemplate);
			// Each row's labels are localized theme strings and its values are the stored id and
			// date-time, which are empty strings when unset.
			KeyValueBean id = new KeyValueBean();
			id.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txnid")));
			id.setValue(data.getId());
			KeyValueBean dateTime = new KeyValueBean();
			dateTime.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txndatetime")));
			dateTime.setValue(data.getDatetime());
			// A new form adapter and KeyValueView are built on every bind, so a recycled holder
			// never keeps the previous row's id or time.
			FormItemAdapter formItemAdapter = new FormItemAdapter();
			KeyValueView view = new KeyValueView(mContext);
			formItemAdapter.addItem(view.addKeyValueData(id)
				.addKeyValueData(dateTime)
				.setKeyTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_second_text")))
				.setKeyTextSize(DimenIds.textSizeBody)
				.setValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_second_text")))
				.setValueTextSize(DimenIds.textSizeBody)
				.setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
				.setSeparatorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_second_text")))
				.setSeparatorTextSize(DimenIds.textSizeBody)
				.build());
			pointDataViewHolder.detailForm.setAdapter(formItemAdapter);

			// The listener is replaced on each bind so a tap reports the data now shown in this
			// holder.
			pointDataViewHolder.container.setOnClickListener(v -> dispatchClick(data, v));
		}
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setClickListener(PointDetailListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getContentItemViewType(int position) {
		// An empty list answers 0 instead of asking getData, which would have no element to
		// return.
		if(getDataList().isEmpty()) {
			return 0;
		} else {
			return getData(position).getViewType();
		}
	}

	@Override
	public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
		if (loading) {
			footerViewHolder.mProgressBar.setVisibility(View.GONE);
		} else {
			footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		FooterViewHolder viewHolder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
		// The footer text is hidden, so only its progress bar is used by this list.
		viewHolder.mFooterText.setVisibility(View.GONE);
		return viewHolder;
	}

	@Override
	public RecyclerView.ViewHolder setViewHolder(final ViewGroup parent, final int viewType) {
		// Any view type other than the section header gets a point row holder.
		if (viewType == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
			View view = LayoutInflater.from(mContext).inflate(LayoutIds.emptyLayout, parent, false);
			return new SectionHeaderViewHolder(view);
		} else {
			View view = LayoutInflater.from(mContext).inflate(LayoutIds.pointDataLayout, parent, false);
			PointDataViewHolder holder = new PointDataViewHolder(view);
			// Background, title size and colour are set once here because they do not depend on a
			// row's data.
			holder.container.setBackground(DrawableProvider.getInstance().getListItemBackground());
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenIds.paddingMedium));
			holder.titleView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")));
			return holder;
		}
	}

	private void dispatchClick(MyPointDetailData data, View view) {
		if (clickListener != null) {
			clickListener.onPointDetailSelected(data);
		}
	}
}
