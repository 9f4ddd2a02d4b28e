package com.ixvovo.mmrmnetwork.model;

/**
 * One entry of an information cache: the bean, and whether it was fetched with the full
 * information.
 */
public class BaseCacheData<T> {
    private final T cacheInformationBean;
    private final boolean fullInfo;

    public BaseCacheData(T cacheInformationBean, boolean fullInfo) {
        this.cacheInformationBean = cacheInformationBean;
        this.fullInfo = fullInfo;
    }

    public T getCacheInformationBean() {
        return cacheInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }
}
