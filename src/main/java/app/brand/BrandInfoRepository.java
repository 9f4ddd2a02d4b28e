/*
 * Serves brand details by brand code from an in-memory map and falls back to a two-step network
 * lookup. loadBrandInfo answers synchronously when every requested code is cached. Otherwise it
 * wraps the codes and callbacks in a BrandInfoRequest. searchBrands then fetches brand IDs, and
 * requestBrandInfo fetches details for them, caches them by code and reports one entry per
 * requested code. The useCache and allowNetwork flags decide which of these paths may run.
 */
package app.brand;

import com.ixvovo.mmrmbrand.network.BrandAPI;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BrandInfoRepository {

    /**
     * 品牌資訊請求資料物件
     */
    public class BrandInfoRequest {

        /**
         * The codes, the success callback and the optional failure callback travel together
         * through both network steps. codes starts empty, and setCodes replaces the set rather
         * than adding to it.
         */
        public Set<String> codes;
        public BrandCodeInfoDataCallback callback;
        public InformationDataLoadFailureCallback failureCallback;

        public BrandInfoRequest() {
            this.codes = new HashSet<>();
        }

        // 品牌編碼
        public Set<String> getCodes() {
            return codes;
        }

        public BrandCodeInfoDataCallback getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setCodes(Set<String> codes) {
            this.codes = codes;
        }

        public void setCallback(BrandCodeInfoDataCallback callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

    }

    /**
     * Created lazily with double-checked locking; the public constructor still allows separate
     * instances, each with its own cache.
     */
    public static volatile BrandInfoRepository instance;

    public static BrandInfoRepository getInstance() {
        // 雙重校驗鎖單例
        if (instance == null) {
            synchronized (BrandInfoRepository.class) {
                if (instance == null) {
                    instance = new BrandInfoRepository();
                }
            }
        }
        return instance;
    }

    // 品牌編號與品牌資訊
    public Map<String, BrandInformationBean> brandInfoMap;
    /**
     * Both flags default to true and are public, so callers can switch them between loads; each
     * load reads them once at its start.
     */
    public boolean useCache;
    public boolean allowNetwork;

    public BrandInfoRepository() {
        brandInfoMap = new HashMap<>();
        useCache = true;
        allowNetwork = true;
    }

    public void getBrandInfo(Context context, List<String> codes, BrandCodeInfoDataCallback callback) {
        // Short form for a summary load (fullInfo false) with no failure callback, so network
        // errors never reach this caller.
        loadBrandInfo(context, codes, false, callback, null);
    }

    public void loadBrandInfo(Context context, List<String> codes, boolean fullInfo, BrandCodeInfoDataCallback callback, InformationDataLoadFailureCallback failureCallback) {
        // Duplicates collapse here: codes [A, A, B] become {A, B}, and the completeness check
        // below compares against the set's size.
        Set<String> codeUniqueSet = new HashSet<>(codes);
        Map<String, BrandInformationBean> queryBrandMap = new HashMap<>();

        if (useCache) {
            Stream.of(codeUniqueSet).forEach(brandCode -> putCachedBrand(queryBrandMap, brandCode));

            // Only a complete hit is answered from the cache. With {A, B} requested and only A
            // cached, sizes 1 and 2 differ, and the partial map is dropped in favor of the
            // network. An empty codes list gives 0 == 0 and an immediate empty result.
            if (queryBrandMap.size() == codeUniqueSet.size()) {
                callback.onDataLoad(queryBrandMap);
                return;
            }

            // On a cache miss with the network disallowed, neither callback is called.
            if (!allowNetwork) {
                return;
            }
        } else if (!allowNetwork) {
            // With caching off, the network is the only source; with both flags false the call
            // returns and no callback runs.
            return;
        }

        BrandInfoRequest request = new BrandInfoRequest();
        request.setCodes(codeUniqueSet);
        request.setCallback(callback);
        request.setFailureCallback(failureCallback);

        // The request object carries the deduplicated codes through both asynchronous steps.
        searchBrands(context, fullInfo, request);
    }

    public final void putCachedBrand(Map<String, BrandInformationBean> queryBrandMap, String brandCode) {
        // Adds cached codes only, leaving misses out so that the size comparison in loadBrandInfo
        // can detect them.
        BrandInformationBean information = brandInfoMap.get(String.valueOf(brandCode));
        if (information != null) {
            queryBrandMap.put(brandCode, information);
        }
    }

    /**
     * 取得品牌詳細資訊
     *
     * @param brandIds    品牌ID
     * @param fullInfo    是否回傳完整的資訊
     * @param brandRequest 品牌請求參數
     */
    public final void requestBrandInfo(Context context, Set<Integer> brandIds, boolean fullInfo, BrandInfoRequest brandRequest) {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setFull_info(fullInfo);
        params.setBrand_ids(new ArrayList<>(brandIds));

        BrandInformationBody body = new BrandInformationBody(params);
        BrandAPI.getInstance().brandInformation(body, new ApiSubscriber<>(context, new RequestCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                // Beans without a brand code can't be keyed, so they are not cached; any other
                // bean overwrites an earlier entry for the same code.
                Stream.of(response.getData()).forEach(bean -> cacheBean(bean));

                Map<String, BrandInformationBean> queryBrandMap = new HashMap<>();
                // The result is built from the requested codes, not from the response, so every
                // requested code gets an entry; a code the response didn't cover maps to a new
                // empty bean.
                Stream.of(brandRequest.getCodes()).forEach(brandCode -> collectBrand(queryBrandMap, brandCode));

                // The success callback is called without a null check, so every request must carry
                // one.
                brandRequest.getCallback().onDataLoad(queryBrandMap);
            }

            @Override
            public void onRequestFailure(boolean isDirectHome,String errorCode, String errorMessage) {
                if (brandRequest.getFailureCallback() != null) {
                    brandRequest.getFailureCallback().onLoadFailure(isDirectHome,errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String message) { }

            public final void cacheBean(BrandInformationBean bean) {
                if (!TextUtils.isEmpty(bean.getBrand_code())) {
                   brandInfoMap.put(bean.getBrand_code(), bean);
                }
            }

            public final void collectBrand(Map<String, BrandInformationBean> queryBrandMap, String brandCode) {
               BrandInformationBean information = brandInfoMap.get(String.valueOf(brandCode));
                queryBrandMap.put(brandCode, information != null ? information : new BrandInformationBean());
            }
        }));
    }

    // 先搜尋品牌 ID，再取得品牌詳細資訊
    public final void searchBrands(Context context, boolean fullInfo, BrandInfoRequest brandRequest) {
        // The search body is sent with its default fields, so the requested codes don't narrow the
        // search; the returned IDs decide which details are fetched.
        SearchBrandBody body = new SearchBrandBody();
        BrandAPI.getInstance().searchBrand(body, new ApiSubscriber<>(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                // The returned IDs are deduplicated into a set, and the detail request starts only
                // from this success handler, after the search has succeeded.
                requestBrandInfo(context, new HashSet<>(response.getData()), fullInfo, brandRequest);
            }

            @Override
            public void onRequestFailure(boolean isDirectHome,String errorCode, String errorMessage) {
                if (brandRequest.getFailureCallback() != null) {
                    brandRequest.getFailureCallback().onLoadFailure(isDirectHome,errorCode, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String message) { }
        }));
    }

}
