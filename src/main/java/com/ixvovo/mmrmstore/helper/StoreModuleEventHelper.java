package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import timber.log.Timber;

/**
 * The store module's analytics events (the store list's search tap and the filter it set); no
 * analytics service is in the build, so each event is logged.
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
        Timber.d("event store_click_search");
    }

    public void storeListDidSetFilter(SearchStoreBody.Params params) {
        Timber.d("event store_list_did_set_filter brand_ids=%s", params.getBrand_ids());
    }

    /**
     * A store detail screen showed a store: its id and name.
     */
    public void openStoreDetail(StoreInformationBean storeInformationBean) {
        Timber.d("event open_store_detail store_id=%s title=%s", storeInformationBean.getStore_id(), storeInformationBean.getTitle());
    }
}
