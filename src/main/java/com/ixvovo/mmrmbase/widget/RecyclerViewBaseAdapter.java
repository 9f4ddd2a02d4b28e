package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.view.ViewGroup;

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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return setViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
