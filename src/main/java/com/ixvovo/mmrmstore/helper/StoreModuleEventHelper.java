package com.ixvovo.mmrmstore.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Records the store module's analytics events (the store list's search tap and the filter it set,
 * a store detail) with Firebase Analytics.
 */
public class StoreModuleEventHelper {

    private static volatile StoreModuleEventHelper sInstance;

    public static StoreModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (StoreModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new StoreModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void storeClickSearch() {
        logEvent("store_click_search", new Bundle());
    }

    public void storeListDidSetFilter(SearchStoreBody.Params params) {
        Bundle bundle = new Bundle();
        bundle.putString("brand_ids", String.valueOf(params.getBrand_ids()));
        logEvent("store_list_did_set_filter", bundle);
    }

    /**
     * A store detail screen showed a store: its id and name.
     */
    public void openStoreDetail(StoreInformationBean storeInformationBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("store_id", storeInformationBean.getStore_id());
        bundle.putString("title", storeInformationBean.getTitle());
        logEvent("open_store_detail", bundle);
    }

    private void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
