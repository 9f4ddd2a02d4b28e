package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: a subclass makes the holder (setViewHolder) and
 * binds one item to it (onBindData). A subclass may put header rows above the items
 * (getHeaderItemCount, onCreateHeaderItemViewHolder, onBindHeaderItemViewHolder).
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private static final int FOOTER_TYPE = -1;
    private static final int HEADER_TYPE = -2;
    // The loading row shows from the start: its first layout makes a list's scroll listener ask
    // for the first page.
    private boolean mFooterState = true;

    public RecyclerViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, T data, int viewType);

    /**
     * Appends the items and refreshes the list.
     */
    public void addAll(List<T> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Empties the list and refreshes it.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * True: a loading row follows the items (more pages are coming); false: the items only.
     */
    public void setFooterState(boolean footerState) {
        mFooterState = footerState;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderItemCount()) {
            return HEADER_TYPE;
        }
        position -= getHeaderItemCount();
        return position == mDataList.size() ? FOOTER_TYPE : getContentItemViewType(position);
    }

    /**
     * The number of header rows above the items; none unless a subclass says so.
     */
    public int getHeaderItemCount() {
        return 0;
    }

    public RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The view type of an item row; subclasses with several kinds of rows override it.
     */
    public int getContentItemViewType(int position) {
        return 0;
    }

    public T getData(int position) {
        return mDataList.get(position);
    }

    /**
     * The loading row: a progress bar, or a text once the list has ended.
     */
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new FooterViewHolder(parent.getContext());
    }

    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return onCreateFooterItemViewHolder(parent, viewType);
        }
        if (viewType == HEADER_TYPE) {
            return onCreateHeaderItemViewHolder(parent, viewType);
        }
        return setViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows get their view type as the last argument (the subclasses bind by it).
        if (position < getHeaderItemCount()) {
            onBindHeaderItemViewHolder(holder, position);
            return;
        }
        int viewType = getItemViewType(position);
        position -= getHeaderItemCount();
        if (position < mDataList.size()) {
            onBindData(holder, mDataList.get(position), viewType);
        } else {
            onBindFooterItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + mDataList.size() + (mFooterState ? 1 : 0);
    }

    /**
     * The footer row: a progress bar while more pages load, and a text when there are no more.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar mProgressBar;
        public TextView mFooterText;

        public FooterViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mProgressBar = new ProgressBar(context);
            mFooterText = new TextView(context);
            mFooterText.setVisibility(android.view.View.GONE);
            layout.addView(mProgressBar);
            layout.addView(mFooterText);
        }
    }
}
