/*
 * Shows recommended stores in a vertical RecyclerView with dividers and lets the user pick one.
 * initView, run from onViewCreated, builds the adapter. setItems then replaces both the adapter's
 * contents and the local items copy. A tap marks the tapped store as checked before reporting its
 * id to the listener.
 */
package com.ixvovo.mmrmstore;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmstore.adpter.RecommendStoreRecyclerAdapter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import com.hanlin.app.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreListFragment extends BaseFragment {

    @BindView(R.id.store_list)
    public RecyclerView mStoreList;

    public RecommendStoreRecyclerAdapter adapter;

    /**
     * Also gates selection: with no listener set, taps neither check a store nor report it.
     */
    public OnItemClickListener listener;

    public List<RecommendStoreListData> items = new ArrayList<>();

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int storeId);
    }

    /**
     * Ignored until initView has created the adapter, so items passed before the view exists are
     * dropped.
     */
    public void setItems(List<RecommendStoreListData> items) {
        if (adapter != null) {
            adapter.clear();
            this.items.clear();

            adapter.addAll(items);
            this.items.addAll(items);
        }
    }

    public void selectStore(RecommendStoreListData data) {
        // Checks only entries whose store id equals data's. For example, ids 3, 5 and 7 with data
        // id 5 leave just 5 checked, and an id matching none clears every mark.
        for(RecommendStoreListData item: items) {
            item.setChecked(item.getStoreId() == data.getStoreId());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.store_fragment_store_list;
    }

    public final void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        // The divider is drawn from a color resource rather than a shape drawable.
        Drawable verticalDrawable = ContextCompat.getDrawable(mContext, R.color.bg_default_recycler_view_item_divider);
        divider.setDrawable(verticalDrawable);

        adapter = new RecommendStoreRecyclerAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setShowBrandIcon(true);
        // The lambda reads listener at tap time, so setListener can be called after initView.
        adapter.setClickListener(data -> {
            if (listener != null) {
                selectStore(data);
                listener.onItemClick(data.getStoreId());
            }
        });
        mStoreList.addItemDecoration(divider);
        mStoreList.setLayoutManager(linearLayoutManager);
        mStoreList.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
