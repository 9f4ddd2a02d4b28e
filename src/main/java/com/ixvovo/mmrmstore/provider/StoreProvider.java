/*
 * Implements the base store provider and is registered under an ARouter path so other modules can
 * reach store lookups through the interface. init must run first, because every method hands the
 * stored Context to either a singleton cache or an ApiSubscriber. Cached lookups delegate to the
 * coupon, privilege, voucher and store-info caches, keyed by the id turned into a string. The
 * "WithoutDataCache"/"WithoutCache" variants call ApiClient directly. For coupons and vouchers
 * they also write a successful response's data back into the cache, so later cached loads see the
 * fresh result.
 */
package com.ixvovo.mmrmstore.provider;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;

import java.util.List;

import app.storecache.CouponStoreCache;
import app.storecache.PrivilegeStoreCache;
import app.storecache.StoreInfoCache;
import app.storecache.VoucherStoreCache;

import app.api.ApiClient;

@Route(path = "/store/StoreProvider")
public class StoreProvider implements BaseStoreProvider {
    /**
     * Set only by init and never cleared. Until init runs, every cache load and ApiSubscriber
     * receives null.
     */
    private Context mContext;

    @Override
    public void clearCouponAvailableStoreCache() {
        CouponStoreCache.getInstance().clearCache();
    }

    @Override
    public void clearPrivilegeAvailableStoreCache() {
        PrivilegeStoreCache.getInstance().clearCache();
    }

    @Override
    public void clearStoreInfoCache() {
        StoreInfoCache.getInstance().clearCache();
    }

    @Override
    public void clearVoucherAvailableStoreCache() {
        VoucherStoreCache.getInstance().clearCache();
    }

    @Override
    public void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback callback) {
        StoreInfoGetter storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.searchStore(params, "summary");
        storeInfoGetter.setStoreInfoGetterCallback(callback);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> singleInformationCallback) {
        // Passes null as the failure callback, so this overload reports only successes. The
        // four-argument overload supplies a real failure callback.
        CouponStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(couponId), singleInformationCallback, null);
    }

    @Override
    public void searchCouponAvailableStoreWithoutDataCache(int couponId, RequestCallback<SearchCouponAvailableStoreResponse> requestListener) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        ApiSubscriber<SearchCouponAvailableStoreResponse> subscriber = new ApiSubscriber<>(mContext, new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse body) {
                // The cache is filled before the caller hears of success, so a cached load started
                // from the caller's success handler finds this data.
                CouponStoreCache.getInstance().putCache(String.valueOf(couponId), body.getData());
                if (requestListener != null)
                    requestListener.onRequestSuccess(body);
            }

            @Override
            public void onRequestDone(String requestName) {
                if (requestListener != null)
                    requestListener.onRequestDone(requestListener.getClass().getName());
            }

            @Override
            public void onRequestFailure(boolean connectFail, String apiCode, String failMessage) {
                if (requestListener != null)
                    requestListener.onRequestFailure(connectFail, apiCode, failMessage);
            }
        });
        ApiClient.getInstance().searchCouponAvailableStore(new SearchCouponAvailableStoreBody(params), subscriber);
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> singleInformationCallback) {
        // Uses the cache's plain load, whereas the coupon and voucher counterparts use
        // loadWithFailure with a null failure callback.
        PrivilegeStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), singleInformationCallback);
    }

    @Override
    public void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId, RequestCallback<SearchPrivilegeAvailableStoreResponse> requestListener) {
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(privilegeId);
        ApiSubscriber<SearchPrivilegeAvailableStoreResponse> subscriber = new ApiSubscriber<>(mContext, requestListener);
        ApiClient.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(params), subscriber);
    }

    @Override
    public void searchStore(SearchStoreBody.Params params, RequestCallback<SearchStoreResponse> requestListener) {
        ApiSubscriber<SearchStoreResponse> subscriber = new ApiSubscriber<>(mContext, requestListener);
        ApiClient.getInstance().searchStore(new SearchStoreBody(params), subscriber);
    }

    @Override
    public void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> singleInformationCallback) {
        VoucherStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(voucherId), singleInformationCallback, null);
    }

    @Override
    public void searchVoucherAvailableStoreWithoutDataCache(int voucherId, RequestCallback<SearchVoucherAvailableStoreResponse> requestListener) {
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(voucherId);
        ApiSubscriber<SearchVoucherAvailableStoreResponse> subscriber = new ApiSubscriber<>(mContext, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse searchVoucherAvailableStoreResponse) {
                // Same pattern as the coupon variant: store the data under the voucher id first,
                // then notify the listener if there is one.
                VoucherStoreCache.getInstance().putCache(String.valueOf(voucherId), searchVoucherAvailableStoreResponse.getData());
                if (requestListener != null)
                    requestListener.onRequestSuccess(searchVoucherAvailableStoreResponse);
            }

            @Override
            public void onRequestDone(String requestName) {
                if (requestListener != null)
                    requestListener.onRequestDone(requestListener.getClass().getName());
            }

            @Override
            public void onRequestFailure(boolean connectFail, String apiCode, String failMessage) {
                if (requestListener != null)
                    requestListener.onRequestFailure(connectFail, apiCode, failMessage);
            }
        });
        ApiClient.getInstance().searchVoucherAvailableStore(new SearchVoucherAvailableStoreBody(params), subscriber);
    }

    @Override
    public void storeInformation(int storeId, String queryContentType, SingleInformationDataCallback<StoreInformationBean> singleInformationCallback) {
        // The store id and queryContentType are both handed to StoreInfoCache, which decides
        // whether to answer from memory or request the data.
        StoreInfoCache.getInstance().getStoreInfo(mContext, storeId, queryContentType, singleInformationCallback);
    }

    @Override
    public void storeInformationWithoutCache(StoreInformationBody.Params params, RequestCallback<StoreInformationResponse> requestListener) {
        ApiSubscriber<StoreInformationResponse> subscriber = new ApiSubscriber<>(mContext, requestListener);
        ApiClient.getInstance().storeInformation(new StoreInformationBody(params), subscriber);
    }


    @Override
    public void storeInformation(int storeId, String queryContentType, SingleInformationDataCallback<StoreInformationBean> singleInformationCallback, InformationDataLoadFailureCallback failureCallback) {
        StoreInfoCache.getInstance().getStoreInfoWithFailure(mContext, storeId, queryContentType, singleInformationCallback, failureCallback);
    }

    @Override
    public void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback) {
        CouponStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(couponId), singleInformationCallback, failureCallback);
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback) {
        PrivilegeStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(privilegeId), singleInformationCallback, failureCallback);
    }

    @Override
    public void searchVoucherAvailableStore(int voucherId,SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback) {
        VoucherStoreCache.getInstance().loadWithFailure(mContext, String.valueOf(voucherId), singleInformationCallback, failureCallback);
    }

    @Override
    public void storeInformation(List<Integer> storeIdList, String queryContentType, InformationDataCallback<StoreInformationBean> informationDataCallback) {
        StoreInfoCache.getInstance().getStoresInfo(mContext, storeIdList, queryContentType, informationDataCallback);
    }

    @Override
    public void storeInformation(List<Integer> storeIdList, String queryContentType, InformationDataCallback<StoreInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback) {
        StoreInfoCache.getInstance().getStoresInfoWithFailure(mContext, storeIdList, queryContentType, informationDataCallback, failureCallback);
    }
}
