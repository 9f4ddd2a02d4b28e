package com.ixvovo.mmrmbrand.provider;

import app.brand.BrandInfoCacheHelper;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbrand.network.BrandAPI;
import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The brand module's ARouter service: brand information by id (brand/brand_information) and the
 * search of all brands (brand/search_brand). Brands are kept by the brand information cache
 * (app.brand.BrandInfoCacheHelper), and only the ids it does not hold (or holds without the full
 * record when it is wanted) are asked of the server. An id the server does not know is left out of
 * the answer.
 */
@Route(path = "/brand/BrandInfoProvider")
public class BrandInfoProvider implements BaseBrandInfoProvider {

    private Context mContext;


    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Without the full records. The listener is always answered: on a failure with the brands
     * already held.
     */
    @Override
    public <K> void getBrandInformation(List<K> brandIds, BrandInformationListener<K> listener) {
        getBrandInformation(brandIds, false, listener);
    }

    /**
     * isFullInformation: the full records are wanted (a brand held without them is fetched again).
     */
    @Override
    public <K> void getBrandInformation(List<K> brandIds, boolean isFullInformation, BrandInformationListener<K> listener) {
        // The caller's keys by brand id; an id that is no number names no brand.
        Map<Integer, K> keys = new LinkedHashMap<>();
        for (K key : brandIds) {
            Integer id = toBrandId(key);
            if (id != null) {
                keys.put(id, key);
            }
        }
        loadBrands(mContext, keys.keySet(), isFullInformation, new RequestCallback<Map<Integer, BrandInformationBean>>() {
            @Override
            public void onRequestDone(String tag) {
            }

            @Override
            public void onRequestSuccess(Map<Integer, BrandInformationBean> brands) {
                listener.onBrandInformation(byKey(keys, brands));
            }

            @Override
            public void onRequestFailure(boolean apiEx, String code, String message) {
                listener.onBrandInformation(byKey(keys, cachedBrands(keys.keySet())));
            }
        });
    }

    /**
     * The brands that search_brand finds, in its order, with their information; total is their
     * number.
     */
    @Override
    public void searchBrandWithInformation(Context context, boolean isFullInformation,
                                           BrandSearchListener listener, BrandSearchFailureListener failureListener) {
        BrandAPI.getInstance().searchBrand(new SearchBrandBody(), new ApiSubscriber<>(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestDone(String tag) {
            }

            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                Set<Integer> ids = response.getData() == null ? new LinkedHashSet<>() : new LinkedHashSet<>(response.getData());
                loadBrands(context, ids, isFullInformation, new RequestCallback<Map<Integer, BrandInformationBean>>() {
                    @Override
                    public void onRequestDone(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(Map<Integer, BrandInformationBean> brands) {
                        List<BrandInformationBean> list = new ArrayList<>(brands.values());
                        listener.onSuccess(list, list.size());
                    }

                    @Override
                    public void onRequestFailure(boolean apiEx, String code, String message) {
                        failureListener.onFailure(apiEx, code, message);
                    }
                });
            }

            @Override
            public void onRequestFailure(boolean apiEx, String code, String message) {
                failureListener.onFailure(apiEx, code, message);
            }
        }));
    }

    /**
     * Answers the brands of ids that exist, in the order of ids, through the brand information
     * cache (BrandInfoCacheHelper): it fetches those not held (or held without the full record
     * when isFullInfo), and all of them while its cache policy says not to read the cache.
     */
    private void loadBrands(Context context, Set<Integer> ids, boolean isFullInfo,
                            RequestCallback<Map<Integer, BrandInformationBean>> callback) {
        BrandInfoCacheHelper.getInstance().getCacheInformation(context, new ArrayList<>(ids), isFullInfo,
                brands -> callback.onRequestSuccess(inOrder(ids, brands)),
                (apiEx, code, message) -> callback.onRequestFailure(apiEx, code, message));
    }

    /** The held brands of ids, in the order of ids. */
    private Map<Integer, BrandInformationBean> cachedBrands(Set<Integer> ids) {
        Map<Integer, BrandInformationBean> brands = new HashMap<>();
        for (Integer id : ids) {
            BaseCacheData<BrandInformationBean> data = BrandInfoCacheHelper.getInstance().getCacheInformationBean().get(String.valueOf(id));
            if (data != null) {
                brands.put(id, data.getCacheInformationBean());
            }
        }
        return inOrder(ids, brands);
    }

    /** The brands of ids in the order of ids, without the empty ones of ids the server does not know. */
    private static Map<Integer, BrandInformationBean> inOrder(Set<Integer> ids, Map<Integer, BrandInformationBean> brands) {
        Map<Integer, BrandInformationBean> result = new LinkedHashMap<>();
        for (Integer id : ids) {
            BrandInformationBean bean = brands.get(id);
            if (bean != null && bean.getBrand_id() == id) {
                result.put(id, bean);
            }
        }
        return result;
    }

    private static <K> Map<K, BrandInformationBean> byKey(Map<Integer, K> keys, Map<Integer, BrandInformationBean> brands) {
        Map<K, BrandInformationBean> result = new HashMap<>();
        for (Map.Entry<Integer, BrandInformationBean> entry : brands.entrySet()) {
            result.put(keys.get(entry.getKey()), entry.getValue());
        }
        return result;
    }

    private static Integer toBrandId(Object key) {
        try {
            return Integer.valueOf(String.valueOf(key).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
