/*
 * Caches store information by store id and answers single or batch lookups from the cache, the
 * network, or both. getStoresInfoWithFailure removes duplicate ids and uses collectStore to split
 * them into cached results and ids to fetch. It then either answers from the cache or has
 * fetchStoresFromNetwork request only the missing ids. On success the response is written into
 * storeCache, and the answer is rebuilt from that cache for every requested id. Single-id calls
 * reuse the batch path and pick out their bean with deliverBean.
 */
package app.storecache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.api.ApiClient;
import com.annimon.stream.Stream;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstoreapi.model.local.StoreCacheData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreInfoCache {
    public static volatile StoreInfoCache instance;

    /**
     * Keyed by String.valueOf(storeId), not by the Integer; each StoreCacheData records whether it
     * came from an "all" query.
     */
    public Map<String, StoreCacheData> storeCache = new HashMap<>();

    /**
     * With cacheEnabled false, lookups skip reading storeCache, but network results are still
     * written into it and read back to build the answer.
     */
    public boolean cacheEnabled = true;
    public boolean networkEnabled = true;

    public static StoreInfoCache getInstance() {
        if (null == instance) {
            synchronized (StoreInfoCache.class) {
                if (null == instance) {
                    instance = new StoreInfoCache();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        this.storeCache.clear();
    }

    public void getStoreInfo(Context context, int storeID, @StoreInformationBody.StoreInfoQueryDef String queryInfo, SingleInformationDataCallback<StoreInformationBean> callback) {
        getStoreInfoWithFailure(context, storeID, queryInfo, callback, null);
    }

    public void getStoreInfoWithFailure(Context context, int storeID, @StoreInformationBody.StoreInfoQueryDef String queryInfo,
                                        SingleInformationDataCallback<StoreInformationBean> callback,
                                        InformationDataLoadFailureCallback failureCallback) {
        // A one-element list sends a single lookup through the batch path; deliverBean then pulls
        // this id out of the returned map.
        List<Integer> storeIDsList = new ArrayList<>();
        storeIDsList.add(storeID);
        getStoresInfoWithFailure(context, storeIDsList, queryInfo, storesInfoMap ->
                deliverBean(storeID, callback, storesInfoMap), failureCallback);
    }

    public void getStoresInfo(Context context, List<Integer> storeIDs, @StoreInformationBody.StoreInfoQueryDef String queryInfo, InformationDataCallback<StoreInformationBean> callback) {
        getStoresInfoWithFailure(context, storeIDs, queryInfo, callback, null);
    }

    public void getStoresInfoWithFailure(Context context, List<Integer> storeIDs, @StoreInformationBody.StoreInfoQueryDef String queryInfo,
                                         InformationDataCallback<StoreInformationBean> callback,
                                         InformationDataLoadFailureCallback failureCallback) {
        // Duplicates collapse here, so ids [3, 3, 8] query and return two stores.
        Set<Integer> input = new HashSet<>(storeIDs);
        Set<Integer> missingStoreIDs = new HashSet<>();
        Map<Integer, StoreInformationBean> result = new HashMap<>();
        if (this.cacheEnabled) {
            Stream.of(input)
                    .forEach(integer -> collectStore(queryInfo, result, missingStoreIDs, integer));
            // 快取命中：所有門市皆已於快取找到且資訊足夠，直接回傳
            if (result.size() == input.size() && missingStoreIDs.isEmpty()) {
                callback.onDataLoad(result);
                return;
            }
            // With the network off, a partial map is delivered: ids that missed are simply absent,
            // and the failure callback is not called.
            if (!this.networkEnabled) {
                callback.onDataLoad(result);
                return;
            }
        } else {
            // Nothing is read from the cache on this path, so with the network also off the caller
            // gets an empty map.
            if (!this.networkEnabled) {
                callback.onDataLoad(result);
                return;
            }
            // When the cache is not consulted, every requested id is fetched.
            missingStoreIDs.addAll(input);
        }

        // 打 API 取得缺少的門市，再由快取重新建構所有門市的結果
        StoreInfoCache.StoreInfoRequest request = new StoreInfoCache.StoreInfoRequest();
        // The request keeps the full input set while only missingStoreIDs go to the API. The
        // success handler needs the full set to rebuild results that include ids that were already
        // cached.
        request.setStoreIds(input);
        request.setCallback(callback);
        request.setFailureCallback(failureCallback);
        fetchStoresFromNetwork(context, missingStoreIDs, queryInfo, request);
    }

    /**
     * Example: a store 5 cached from a non-"all" query goes into missing when queryInfo is "all",
     * but is used as it is for any other query. An uncached store always goes into missing.
     */
    public final void collectStore(String queryInfo, Map<Integer, StoreInformationBean> result, Set<Integer> missingStoreIDs, Integer sid) {
        StoreCacheData cache = this.storeCache.get(String.valueOf(sid));
        if (null != cache) {
            // 快取資訊不完整且本次查詢是 all：加入 missingStoreIDs 從 API 重新取得
            // 否則直接使用快取
            if (!cache.isFullInfo() && TextUtils.equals(queryInfo, "all")) {
                missingStoreIDs.add(sid);
            } else {
                result.put(sid, cache.getStoreInformationBean());
            }
        } else {
            missingStoreIDs.add(sid);
        }
    }

    public final void fetchStoresFromNetwork(Context context, Set<Integer> needFetch, String queryInfo, StoreInfoRequest request) {
        StoreInformationBody.Params params = new StoreInformationBody.Params();
        // The set is copied to a list for the request body, so the id order follows HashSet
        // iteration.
        params.setStore_ids(new ArrayList<>(needFetch));
        params.setQuery_info(queryInfo);
        StoreInformationBody storeInformationBody = new StoreInformationBody(params);
        ApiClient.getInstance().storeInformation(storeInformationBody,
                new ApiSubscriber<StoreInformationResponse>(context, new RequestCallback<StoreInformationResponse>() {
                    @Override
                    public void onRequestSuccess(StoreInformationResponse data) {
                        // Each bean is written before the result is built, because fillFromCache
                        // reads only from storeCache.
                        Stream.of(data.getData()).forEach(bean -> cacheBean(queryInfo, bean));

                        Map<Integer, StoreInformationBean> result = new HashMap<>();
                        Stream.of(request.getStoreIds()).forEach(sid -> fillFromCache(result, sid));
                        request.getCallback().onDataLoad(result);
                    }

                    // An entry is marked full only when this query was "all". put replaces any
                    // earlier entry, so a later narrower query leaves that store marked as not
                    // full.
                    public final void cacheBean(String queryInfo, StoreInformationBean bean) {
                        StoreCacheData cacheData = new StoreCacheData(TextUtils.equals(queryInfo, "all"), bean);
                        getStoreCache(StoreInfoCache.this).put(String.valueOf(bean.getStore_id()), cacheData);
                    }

                    // An id that neither the response nor the cache holds still gets an empty
                    // bean, so the map has one value per requested id.
                    public final void fillFromCache(Map<Integer, StoreInformationBean> result, Integer sid) {
                        StoreCacheData cache = getStoreCache(StoreInfoCache.this).get(String.valueOf(sid));
                        result.put(sid, null != cache ? cache.getStoreInformationBean() : new StoreInformationBean());
                    }

                    @Override
                    public void onRequestDone(String message) {

                    }

                    @Override
                    public void onRequestFailure(boolean isShowErrorMessage, String code, String message) {
                        if (null != request.getFailureCallback()) {
                            request.getFailureCallback().onLoadFailure(isShowErrorMessage, code, message);
                        } else {
                            // Without a failure callback the caller gets an empty map, not the
                            // cached part that collectStore had found.
                            request.getCallback().onDataLoad(new HashMap<Integer, StoreInformationBean>());
                        }
                    }
                }));
    }

    /**
     * A null callback is skipped, and an id absent from the map yields an empty bean, never null.
     */
    public static void deliverBean(int storeID, SingleInformationDataCallback<StoreInformationBean> callback, Map<Integer, StoreInformationBean> storesInfoMap) {
        StoreInformationBean storeInformationBean = storesInfoMap.get(storeID);
        if (null != callback) {
            if (null != storeInformationBean) {
                callback.onDataLoad(storeInformationBean);
            } else {
                callback.onDataLoad(new StoreInformationBean());
            }
        }
    }

    /**
     * Both flags are read on every lookup, so a change applies from the next call.
     */
    public void setCacheFlags(boolean cacheEnabled, boolean networkEnabled) {
        this.cacheEnabled = cacheEnabled;
        this.networkEnabled = networkEnabled;
    }

    /**
     * Static accessor that the anonymous callback uses to reach the outer instance's map.
     */
    public static Map<String, StoreCacheData> getStoreCache(StoreInfoCache cache) {
        return cache.storeCache;
    }

    public class StoreInfoRequest {
        public InformationDataCallback<StoreInformationBean> callback;
        public InformationDataLoadFailureCallback failureCallback;
        /**
         * Defaults to an empty set, so a request built without setStoreIds yields an empty result
         * map on success.
         */
        public Set<Integer> storeIds = new HashSet<>();

        public Set<Integer> getStoreIds() {
            return this.storeIds;
        }

        public InformationDataCallback<StoreInformationBean> getCallback() {
            return this.callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return this.failureCallback;
        }

        public void setStoreIds(Set<Integer> storeIds) {
            this.storeIds = storeIds;
        }

        public void setCallback(InformationDataCallback<StoreInformationBean> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }
    }
}
