package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory cache of one kind of information (points, coupons, ...) by id, kept as the decimal
 * string of the id. A lookup asks the server (requestAPI) only for the ids it does not hold (or
 * holds without the full information when that is wanted), then answers with every id asked for;
 * an id the server did not describe gets handleReturnNullData's empty bean.
 */
public abstract class BaseInformationCacheHelper<T> {

    private final Map<String, BaseCacheData<T>> cacheInformationBean = new HashMap<>();

    /** Fetches idList from the server, stores the beans with putCacheInformation and answers callbackData. */
    public abstract void requestAPI(Context context, Set<Integer> idList, boolean isFullInfo, BaseInformationCallbackData callbackData);

    public abstract void searchIdListAPI(Context context, SearchIdWithInformationData callbackData);

    /** The bean given for an id that has no information. */
    public abstract T handleReturnNullData();

    public Map<String, BaseCacheData<T>> getCacheInformationBean() {
        return cacheInformationBean;
    }

    public void putCacheInformation(int id, T bean, boolean isFullInfo) {
        cacheInformationBean.put(String.valueOf(id), new BaseCacheData<>(bean, isFullInfo));
    }

    /** A lookup without the full information and without a failure callback. */
    public void getCacheInformation(Context context, List<Integer> idList, InformationDataCallback<T> callback) {
        getCacheInformation(context, idList, false, callback, null);
    }

    /** A lookup without a failure callback. */
    public void getCacheInformation(Context context, List<Integer> idList, boolean isFullInfo,
                                    InformationDataCallback<T> callback) {
        getCacheInformation(context, idList, isFullInfo, callback, null);
    }

    /**
     * Whether lookups read the cache (by default they do; a miss or partial entry goes to the
     * server). Set with setCachePolicy.
     */
    public boolean isFromCache() {
        return fromCache;
    }

    /** Whether ids the cache cannot answer may be fetched from the server (by default they may). */
    public boolean isDataNeedLoad() {
        return dataNeedLoad;
    }

    /** Forgets every cached entry, so the next lookup asks the server again. */
    public void clearCache() {
        cacheInformationBean.clear();
    }

    public void getCacheInformation(Context context, List<Integer> idList, boolean isFullInfo,
                                    InformationDataCallback<T> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        Set<Integer> ids = new HashSet<>(idList);
        Set<Integer> idGetFromApi = new HashSet<>();
        for (Integer id : ids) {
            BaseCacheData<T> data = cacheInformationBean.get(String.valueOf(id));
            if (data == null || !isFromCache() || (isFullInfo && !data.isFullInfo())) {
                idGetFromApi.add(id);
            }
        }
        BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
        callbackData.setIdList(ids);
        callbackData.setCallback(callback);
        callbackData.setFailureCallback(failureCallback);
        if (idGetFromApi.isEmpty() || !isDataNeedLoad()) {
            handleRequestSuccessCallback(callbackData);
        } else {
            requestAPI(context, idGetFromApi, isFullInfo, callbackData);
        }
    }

    /** Answers every id asked for from the cache. */
    public void handleRequestSuccessCallback(BaseInformationCallbackData callbackData) {
        Map<Integer, T> result = new HashMap<>();
        for (Integer id : callbackData.getIdList()) {
            BaseCacheData<T> data = cacheInformationBean.get(String.valueOf(id));
            result.put(id, data != null ? data.getCacheInformationBean() : handleReturnNullData());
        }
        callbackData.getCallback().onDataLoad(result);
    }

    /** Tells the failure callback; without one the caller still gets a reply, as an empty map. */
    public void handleRequestFailureCallback(boolean isShowDialog, String errorCode, String errorMsg,
                                             BaseInformationCallbackData callbackData) {
        if (callbackData.getFailureCallback() != null) {
            callbackData.getFailureCallback().onLoadFailure(isShowDialog, errorCode, errorMsg);
        } else {
            callbackData.getCallback().onDataLoad(new HashMap<>());
        }
    }

    /**
     * One lookup in flight: the ids asked for and whom to answer.
     */
    public class BaseInformationCallbackData {
        private Set<Integer> idList = new HashSet<>();
        private InformationDataCallback<T> callback;
        private InformationDataLoadFailureCallback failureCallback;

        public Set<Integer> getIdList() {
            return idList;
        }

        public void setIdList(Set<Integer> idList) {
            this.idList = idList;
        }

        public InformationDataCallback<T> getCallback() {
            return callback;
        }

        public void setCallback(InformationDataCallback<T> callback) {
            this.callback = callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }
    }

    /**
     * A search for the ids of the information a cache holds, for caches that search by scenario.
     */
    public class SearchIdWithInformationData {
        private int offset;
        private Integer next;
        private InformationDataCallback<T> callback;
        private InformationDataLoadFailureCallback failureCallback;

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /** The offset of the page after the one found (set by handleIdList). */
        public Integer getNext() {
            return next;
        }

        public void setCallback(InformationDataCallback<T> callback) {
            this.callback = callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }
    }

    /**
     * A search found idList (next: the offset of the following page): keeps next on the search and
     * answers its callback with the information of those ids.
     */
    public void handleIdList(Context context, List<Integer> idList, Integer next,
                             SearchIdWithInformationData searchIdWithInformationData) {
        searchIdWithInformationData.next = next;
        getCacheInformation(context, idList, false, searchIdWithInformationData.callback,
                searchIdWithInformationData.getFailureCallback());
    }

    /** A lookup of one id without a failure callback. */
    public void getCacheInformation(Context context, int id, boolean isFullInfo,
                                    com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, id, isFullInfo, callback, null);
    }

    /** A lookup of one id: the callback gets that id's entry. */
    public void getCacheInformation(Context context, int id, boolean isFullInfo,
                                    com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback<T> callback,
                                    InformationDataLoadFailureCallback failureCallback) {
        getCacheInformation(context, java.util.Collections.singletonList(id), isFullInfo,
                informations -> callback.onDataLoad(informations.get(id)), failureCallback);
    }

    /** A lookup of one id without the full information and without a failure callback. */
    public void getCacheInformation(Context context, int id,
                                    com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, id, false, callback, null);
    }

    private boolean fromCache = true;
    private boolean dataNeedLoad = true;
    private com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate<T> filterDelegate;
    private final List<com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData> scenarioDataList = new java.util.ArrayList<>();

    /**
     * fromCache: lookups answer from the cache (false: every id asked for is fetched again);
     * dataNeedLoad: ids the cache cannot answer are fetched from the server (false: they are
     * answered with handleReturnNullData's bean).
     */
    public void setCachePolicy(boolean fromCache, boolean dataNeedLoad) {
        this.fromCache = fromCache;
        this.dataNeedLoad = dataNeedLoad;
    }

    /** The delegate that decides which beans a scenario keeps. */
    public void setFilterDelegate(com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate<T> filterDelegate) {
        this.filterDelegate = filterDelegate;
    }

    public com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate<T> getFilterDelegate() {
        return filterDelegate;
    }

    /** The filter settings by scenario (none are configured in this app). */
    public List<com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData> getScenarioDataList() {
        return scenarioDataList;
    }
}
