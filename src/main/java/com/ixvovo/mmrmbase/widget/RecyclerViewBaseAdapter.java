package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: a subclass makes the holder (setViewHolder) and
 * binds one item to it (onBindData).
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private static final int FOOTER_TYPE = -1;
    private boolean mFooterState;

    public RecyclerViewBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, T data, int position);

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
        return position == mDataList.size() ? FOOTER_TYPE : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) { };
        }
        return setViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mDataList.size()) {
            onBindData(holder, mDataList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + (mFooterState ? 1 : 0);
    }
}
