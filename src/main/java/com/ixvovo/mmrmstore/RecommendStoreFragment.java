/*
 * Shows recommended stores in a vertical list with themed dividers and reports which one the user
 * picks. When the view is created, the RecyclerView is looked up first and then given its adapter;
 * store lists passed in afterwards fill both the adapter and a local copy. A tap marks that store
 * as the only checked one, redraws the list, and passes the store id to the registered listener.
 */
package com.ixvovo.mmrmstore;

import theme.ThemeManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.ArrayList;
import java.util.List;

import app.store.adapter.RecommendStoreAdapter;

public class RecommendStoreFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ItemClickListener itemClickListener;
    public RecommendStoreAdapter adapter;
    /**
     * Local copy of the shown stores, kept so their checked flags can be reset on each tap.
     */
    public List<RecommendStoreListData> stores = new ArrayList<>();

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        adapter = new RecommendStoreAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setShowBrandImage(true);
        // Each row tap goes through onStoreClicked, so the checked flags and the listener are
        // handled in one place.
        adapter.setSelectionListener(storeData -> {
            onStoreClicked(storeData);
        });
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }


    public void bindViews() {
        recyclerView = getRootView().findViewById(ViewIdResourceIds.recyclerView);
    }

    @Override
    public int getContentView() {
        return LayoutResourceIds.fragmentRecommendStore;
    }

    /**
     * With no listener set, a tap does nothing, not even a change to the checked state.
     */
    public final void onStoreClicked(RecommendStoreListData recommendStoreListData) {
        if (itemClickListener != null) {
            updateCheckedState(recommendStoreListData);
            itemClickListener.onItemClick(recommendStoreListData.getStoreId());
        }
    }


    /**
     * Before onViewCreated the adapter is null, so a list passed in then is ignored.
     */
    public void setStores(List<RecommendStoreListData> recommendStoreListData) {
        if (adapter != null) {
            adapter.clear();
            stores.clear();
            adapter.addAll(recommendStoreListData);
            stores.addAll(recommendStoreListData);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int storeId);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Stores are matched by id, so with ids 3, 5, 7 and a tap on 5, only 5 stays checked.
     */
    public void updateCheckedState(RecommendStoreListData recommendStoreListData) {
        for (RecommendStoreListData listData : stores) {
            if (listData.getStoreId() == recommendStoreListData.getStoreId()) {
                listData.setChecked(true);
            } else {
                listData.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView uses recyclerView, so the view must be bound first.
        bindViews();
        setupRecyclerView();
    }

}
