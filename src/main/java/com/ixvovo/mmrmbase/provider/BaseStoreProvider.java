/*
 * Declares the store lookups other modules call through ARouter: a store search, store information
 * by one id or a list of ids, and the stores where a given coupon, voucher or privilege applies.
 * Every method returns void and answers through a callback. Each cached lookup comes as a pair,
 * one overload adding an InformationDataLoadFailureCallback, and the WithoutDataCache or
 * WithoutCache variants hand the whole server response to a RequestCallback instead. Four clear
 * methods, one per cache kind, sit beside them.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;

import java.util.List;

import app.network.RequestCallback;

/**
 * The store module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getStoreProvider). The module's provider implements it; init(Context) comes from IProvider.
 * Stores are read through the store module's caches (store information, and the stores of a
 * coupon, voucher or privilege) or straight from the server.
 */
public interface BaseStoreProvider extends IProvider {

    /**
     * One clear call per cache kind; no method clears all four at once.
     */
    void clearCouponAvailableStoreCache();

    void clearPrivilegeAvailableStoreCache();

    void clearStoreInfoCache();

    void clearVoucherAvailableStoreCache();

    /**
     * Takes the same SearchStoreBody.Params as searchStore but answers through
     * StoreInfoGetterCallback rather than the raw SearchStoreResponse.
     */
    void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback callback);

    /**
     * One coupon id gives one Results value through SingleInformationDataCallback; this overload
     * has no failure route.
     */
    void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> singleInformationCallback);

    void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Gives the whole SearchCouponAvailableStoreResponse, not only its Results part.
     */
    void searchCouponAvailableStoreWithoutDataCache(int couponId, RequestCallback<SearchCouponAvailableStoreResponse> requestListener);

    void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> singleInformationCallback);

    void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback);

    void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId, RequestCallback<SearchPrivilegeAvailableStoreResponse> requestListener);

    /**
     * Has no cached or failure-callback variant; errors come only through the RequestCallback.
     */
    void searchStore(SearchStoreBody.Params params, RequestCallback<SearchStoreResponse> requestListener);

    void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> singleInformationCallback);

    void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> singleInformationCallback, InformationDataLoadFailureCallback failureCallback);

    void searchVoucherAvailableStoreWithoutDataCache(int voucherId, RequestCallback<SearchVoucherAvailableStoreResponse> requestListener);

    /**
     * queryContentType is a plain String and the interface sets no allowed values for it.
     */
    void storeInformation(int storeId, String queryContentType, SingleInformationDataCallback<StoreInformationBean> singleInformationCallback);

    void storeInformation(int storeId, String queryContentType, SingleInformationDataCallback<StoreInformationBean> singleInformationCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Takes a List, so the interface itself does not merge duplicate ids; answers come through
     * InformationDataCallback.
     */
    void storeInformation(List<Integer> storeIdList, String queryContentType, InformationDataCallback<StoreInformationBean> informationDataCallback);

    void storeInformation(List<Integer> storeIdList, String queryContentType, InformationDataCallback<StoreInformationBean> informationDataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Takes StoreInformationBody.Params rather than ids and a content type, and answers with the
     * full StoreInformationResponse.
     */
    void storeInformationWithoutCache(StoreInformationBody.Params params, RequestCallback<StoreInformationResponse> requestListener);
}
