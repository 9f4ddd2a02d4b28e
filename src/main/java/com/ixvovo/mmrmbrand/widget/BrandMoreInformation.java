/*
 * Builds one brand-home section as a form field. The item setters turn news, coupon-activity or
 * point-activity beans into parallel title and detail lists. build() then attaches a RecyclerView
 * adapter that shows those lists as text rows, and wires the read-more and row taps to the
 * registered listeners. Each list setter appends rows rather than replacing earlier ones.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.ArrayList;
import java.util.List;

import app.formitem2.FormField;

/**
 * A section of the brand home (news, coupon activities or point activities): its title, a
 * read-more link to the module's list and one row per item (its title, and the redeem type of an
 * activity). A tap on a row tells the item click listener the row's position.
 */
public class BrandMoreInformation extends FormField {

    /**
     * Told the position of the row tapped.
     */
    public interface OnItemClickListener {
        /**
         * The position counts rows across every list setter called, in call order, not within one
         * bean list.
         */
        void onItemClick(int position);
    }

    /**
     * Told that the read-more link was tapped.
     */
    public interface OnReadMoreClickListener {
        void onReadMoreClick();
    }

    public TextView mTitle;
    public TextView mBtnReadMore;
    public RecyclerView mRecyclerView;

    private final Context context;
    /**
     * rowTitles and rowDetails are parallel, because addRow appends to both, and getItemCount
     * counts rowTitles. For example, three news beans followed by two coupon activities give rows
     * 0 to 4, with the first coupon activity at position 3.
     */
    private final List<String> rowTitles = new ArrayList<>();
    private final List<String> rowDetails = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnReadMoreClickListener onReadMoreClickListener;

    public BrandMoreInformation(Context context) {
        super(context);
        this.context = context;
        new BrandMoreInformation_ViewBinding(this, getView());
    }

    public BrandMoreInformation setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    /**
     * getDimension already returns pixels, so the size is set in PX units; the default unit would
     * scale it a second time.
     */
    public BrandMoreInformation setTitleTextSize(int dimenResId) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    public BrandMoreInformation setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public BrandMoreInformation setReadMoreText(int stringResId) {
        mBtnReadMore.setText(stringResId);
        return this;
    }

    public BrandMoreInformation setReadMoreTextSize(int dimenResId) {
        mBtnReadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    public BrandMoreInformation setReadMoreTextColor(int color) {
        mBtnReadMore.setTextColor(color);
        return this;
    }

    /**
     * Appends one row per bean, with the bean's sub_title as the second line. An empty list adds
     * nothing.
     */
    public BrandMoreInformation setNewsItemBeanList(List<CMSSearchListItemBean> list) {
        for (CMSSearchListItemBean bean : list) {
            addRow(bean.getTitle(), bean.getSub_title());
        }
        return this;
    }

    /**
     * The row's second line is the activity's redeem type name.
     */
    public BrandMoreInformation setCouponActivityItemBeanList(List<CouponActivityInformationBean> list) {
        for (CouponActivityInformationBean bean : list) {
            addRow(bean.getTitle(), bean.getRedeemTypeName());
        }
        return this;
    }

    public BrandMoreInformation setPointActivityItemBeanList(List<PointActivityInformationBean> list) {
        for (PointActivityInformationBean bean : list) {
            addRow(bean.getTitle(), bean.getRedeemTypeName());
        }
        return this;
    }

    public BrandMoreInformation setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public BrandMoreInformation setOnReadMoreClickListener(OnReadMoreClickListener listener) {
        this.onReadMoreClickListener = listener;
        return this;
    }

    /** Lays out the rows and wires the taps; call it once, after the setters. */
    public BrandMoreInformation build() {
        // The listener is read at tap time, so one set after build still takes effect. With none
        // set, the tap does nothing.
        mBtnReadMore.setOnClickListener(v -> {
            if (onReadMoreClickListener != null) {
                onReadMoreClickListener.onReadMoreClick();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each build call creates a new adapter, and every adapter reads the same row lists.
        mRecyclerView.setAdapter(new RowAdapter());
        return this;
    }

    private void addRow(String title, String detail) {
        rowTitles.add(title);
        // A null detail is stored as "", so onBindViewHolder can test isEmpty() and show the title
        // alone.
        rowDetails.add(detail == null ? "" : detail);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_more_information;
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Converts 10dp to pixels for the display density. The padding is applied to the top
            // and bottom only, and the rows span the list's width.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
            row.setPadding(0, padding, 0, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView row = (TextView) holder.itemView;
            String detail = rowDetails.get(position);
            // A row titled "Sale" with detail "Points" shows "Sale" and "Points" on two lines.
            // With an empty detail, it shows only "Sale".
            row.setText(detail.isEmpty() ? rowTitles.get(position) : rowTitles.get(position) + "\n" + detail);
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is taken at tap time, not bind time. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rowTitles.size();
        }
    }
}
