package com.ixvovo.mmrmbase.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a screen make and bind a list adapter's rows in its own way instead of the adapter's.
 */
public interface BaseAdapterViewHolderDelegate<T> {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(RecyclerView.ViewHolder holder, T data, int viewType);
}
