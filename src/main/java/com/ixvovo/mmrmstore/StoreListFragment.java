/*
 * Lists stores in a vertical RecyclerView with themed dividers and reports events to an optional
 * listener. Once the view is created, it binds the recycler view, builds the adapter and calls the
 * listener's onReady. The listener must therefore be set before view creation to receive onReady.
 * A tapped row is forwarded as its store id, and the data and state setters do nothing until the
 * adapter exists.
 */
package com.ixvovo.mmrmstore;

import app.store.adapter.StoreListAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;

import java.util.List;
import java.util.Objects;

import theme.ThemeManager;

public class StoreListFragment extends BaseFragment {

    public interface StoreListListener {
        void onReady();

        void onItemClick(int storeId);
    }

    public RecyclerView recyclerView;
    public StoreListListener listener;
    public StoreListAdapter adapter;

    @Override
    public int getContentView() {
        return StoreLayoutResources.fragmentStoreList;
    }

    public void bindViews() {
        recyclerView = getRootView().findViewById(StoreViewResources.recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        adapter = new StoreListAdapter(mContext);
        // The adapter's footer is turned off.
        adapter.setFooterState(false);
        adapter.setListener(data -> onStoreClicked(data));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // onReady comes after the adapter is attached, so setStores and the state setters take
        // effect from this point.
        if (Objects.nonNull(listener)) {
            listener.onReady();
        }
    }

    private void onStoreClicked(@NonNull StoreListData data) {
        if (Objects.nonNull(listener)) {
            listener.onItemClick(data.getStoreId());
        }
    }

    public void setListener(@Nullable StoreListListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the flag to the adapter's setShowDisplayImage; before onViewCreated the call is
     * dropped.
     */
    public void setLoadingState(boolean isLoading) {
        if (Objects.nonNull(adapter)) {
            adapter.setShowDisplayImage(isLoading);
        }
    }

    /**
     * Passes isEmpty to the adapter's setShowStoreImage; before onViewCreated the call is dropped.
     */
    public void setFooterState2(boolean isEmpty) {
        if (Objects.nonNull(adapter)) {
            adapter.setShowStoreImage(isEmpty);
        }
    }

    /**
     * Replaces the shown stores by clearing the adapter and then adding the new list; an empty
     * list leaves it empty.
     */
    public void setStores(@NonNull List<StoreListData> stores) {
        RecyclerViewBaseAdapter baseAdapter = adapter;
        if (Objects.nonNull(baseAdapter)) {
            baseAdapter.clear();
            adapter.addAll(stores);
        }
    }

}
