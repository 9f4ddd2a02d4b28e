package com.ixvovo.mmrmstoreapi.model.local;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * One store in StoreInfoCache: the store's information and whether it came from a full ("all")
 * query.
 */
public class StoreCacheData {
    private final boolean fullInfo;
    private final StoreInformationBean storeInformationBean;

    public StoreCacheData(boolean fullInfo, StoreInformationBean storeInformationBean) {
        this.fullInfo = fullInfo;
        this.storeInformationBean = storeInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean;
    }
}
