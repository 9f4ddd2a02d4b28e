/*
 * Turns a store search into full store records for one callback. A coupon, voucher, privilege or
 * plain store search returns store IDs, and those IDs are then resolved through StoreInfoCache
 * into lists of StoreInformationBean. Each public entry point stores its query-info string in
 * mQueryInfo, which the lookup stage reads later. Every started request adds a class-name marker
 * to workList and removes it when done, and onFinishLoad fires whenever the list empties. Results,
 * failures and load events go to the callback set through setStoreInfoGetterCallback, so it must
 * be set before a call for those events to arrive.
 */
package com.ixvovo.mmrmstore.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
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

import java.util.ArrayList;
import java.util.List;

import app.storecache.CouponStoreCache;
import app.storecache.StoreInfoCache;
import app.storecache.VoucherStoreCache;

import com.annimon.stream.Stream;

import app.api.ApiClient;

public class StoreInfoGetter {

    /**
     * Null until set. Every report checks it first, so events raised while it is null are dropped,
     * not queued.
     */
    private StoreInfoGetterCallback mDataCallback;

    private Context mContext;

    /**
     * Read when the lookup stage starts, not when the search begins, so a later public call
     * overwrites it for any search still in flight.
     */
    private String mQueryInfo;

    /**
     * Holds pending-work markers. Because it is a List, a name may appear several times and remove
     * drops one copy. For example, two overlapping searchStore calls add the same listener name
     * twice, so the first completion leaves one entry and onFinishLoad waits for the second.
     */
    private List<String> workList = new ArrayList<>();

    public StoreInfoGetter(Context context) {
        mContext = context;
    }

    private void performSearchCouponAvailableStoreRequest(SearchCouponAvailableStoreBody.Params params) {
        SearchCouponAvailableStoreBody body = new SearchCouponAvailableStoreBody(params);

        // onStartLoad is raised here once per search. The private lookup stage raises none, so a
        // search followed by its lookup gives one start event.
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        // Built on each call so that onRequestSuccess can capture params and cache the result
        // under this coupon's ID.
        RequestCallback<SearchCouponAvailableStoreResponse> request = new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
                // Cached under the coupon ID as a string before the emptiness check, so empty
                // results are cached too.
                CouponStoreCache.getInstance().putCache(
                        String.valueOf(params.getCoupon_id()),
                        response.getData());

                // A non-empty result goes on to the lookup, which adds its own marker. If success
                // is reported before onRequestDone, that marker is already present when the search
                // marker is removed, so onFinishLoad waits for the lookup.
                if (!response.isEmpty()) {
                    getStoreInformation(response.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isShowSnackBar, String errorCode, String errorMessage) {
                // errorCode is not forwarded; the callback receives only the snackbar flag and the
                // message.
                if (mDataCallback != null) {
                    mDataCallback.onRequestFailure(isShowSnackBar, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String TAG) {
                // TAG must equal the name added to workList below, or the marker stays and
                // onFinishLoad never fires.
                workList.remove(TAG);
                updateWorkStatus();
            }
        };

        // Every call creates a new instance of the same anonymous class, so overlapping calls add
        // identical names.
        workList.add(request.getClass().getName());
        ApiClient.getInstance().searchCouponAvailableStore(body, new ApiSubscriber<>(mContext, request));
    }

    private void performSearchPrivilegeAvailableStoreRequest(SearchPrivilegeAvailableStoreBody.Params params) {
        SearchPrivilegeAvailableStoreBody body = new SearchPrivilegeAvailableStoreBody(params);

        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        // The listener field is one shared instance, reused by every privilege search.
        workList.add(mSearchPrivilegeAvailableStoreRequestListener.getClass().getName());
        ApiClient.getInstance().searchPrivilegeAvailableStore(body, new ApiSubscriber<>(mContext, mSearchPrivilegeAvailableStoreRequestListener));
    }

    private void performSearchStoreRequest(SearchStoreBody.Params params) {
        SearchStoreBody body = new SearchStoreBody(params);

        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        workList.add(mSearchStoreRequestListener.getClass().getName());
        ApiClient.getInstance().searchStore(body, new ApiSubscriber<>(mContext, mSearchStoreRequestListener));
    }

    private void performSearchVoucherAvailableStoreRequest(SearchVoucherAvailableStoreBody.Params params) {
        SearchVoucherAvailableStoreBody body = new SearchVoucherAvailableStoreBody(params);

        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        RequestCallback<SearchVoucherAvailableStoreResponse> request = new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
                // Follows the coupon pattern, keyed by the voucher ID in VoucherStoreCache.
                VoucherStoreCache.getInstance().putCache(
                        String.valueOf(params.getVoucher_id()),
                        response.getData());

                if (!response.isEmpty()) {
                    getStoreInformation(response.getData().getStore_ids());
                } else {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isShowSnackBar, String errorCode, String errorMessage) {
                if (mDataCallback != null) {
                    mDataCallback.onRequestFailure(isShowSnackBar, errorMessage);
                }
            }

            @Override
            public void onRequestDone(String TAG) {
                workList.remove(TAG);
                updateWorkStatus();
            }
        };

        workList.add(request.getClass().getName());
        ApiClient.getInstance().searchVoucherAvailableStore(body, new ApiSubscriber<>(mContext, request));
    }

    /**
     * Runs after each marker removal and reports finish only when no marker remains, whatever mix
     * of requests is in progress.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty() && (mDataCallback != null)) {
            mDataCallback.onFinishLoad();
        }
    }

    /**
     * Unlike the coupon and voucher searches, privilege results are not cached before the lookup.
     */
    private RequestCallback<SearchPrivilegeAvailableStoreResponse> mSearchPrivilegeAvailableStoreRequestListener = new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse response) {
            if (!response.isEmpty()) {
                getStoreInformation(response.getData().getStore_ids());
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isShowSnackBar, String errorCode, String errorMessage) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isShowSnackBar, errorMessage);
            }
        }

        @Override
        public void onRequestDone(String TAG) {
            workList.remove(TAG);
            updateWorkStatus();
        }
    };

    private RequestCallback<SearchStoreResponse> mSearchStoreRequestListener = new RequestCallback<SearchStoreResponse>() {
        @Override
        public void onRequestSuccess(SearchStoreResponse response) {
            if (!response.isEmpty()) {
                // The plain store search returns the ID list directly as its data, not through
                // getStore_ids().
                getStoreInformation(response.getData());
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isShowSnackBar, String errorCode, String errorMessage) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isShowSnackBar, errorMessage);
            }
        }

        @Override
        public void onRequestDone(String TAG) {
            workList.remove(TAG);
            updateWorkStatus();
        }
    };

    /**
     * Skips the search stage: it sets the query info, raises onStartLoad itself, then goes
     * straight to the lookup.
     */
    public void getStoreInformation(List<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;

        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }

        getStoreInformation(storeIds);
    }

    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchCouponAvailableStoreRequest(params);
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchPrivilegeAvailableStoreRequest(params);
    }

    public void searchStore(SearchStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchStoreRequest(params);
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody.Params params, @StoreInformationBody.StoreInfoQueryDef String queryInfo) {
        mQueryInfo = queryInfo;
        performSearchVoucherAvailableStoreRequest(params);
    }
    public void setStoreInfoGetterCallback(StoreInfoGetterCallback callback) {
        mDataCallback = callback;
    }

    /**
     * Second stage shared by all four searches and by the public overload. Its marker is
     * StoreInfoCache's class name, so concurrent lookups add copies of one string.
     */
    private void getStoreInformation(List<Integer> storeIds) {
        workList.add(StoreInfoCache.getInstance().getClass().getName());
        StoreInfoCache.getInstance().getStoresInfoWithFailure(
                mContext,
                storeIds,
                mQueryInfo,
                (map) -> {
                    // Output follows the order and length of storeIds, with an empty bean for any
                    // ID missing from the map. For example, IDs [3, 7] with only 7 found give
                    // [empty bean, bean for 7], and a repeated ID appears repeatedly.
                    List<StoreInformationBean> data = Stream.of(storeIds)
                            .map((storeId) -> {
                                return map.get(storeId) != null ? map.get(storeId) : new StoreInformationBean();
                            }).toList();

                    if (mDataCallback != null) {
                        mDataCallback.onRequestSuccess(data);
                    }

                    // The marker is removed after onRequestSuccess, so any onFinishLoad from this
                    // lookup comes after the result.
                    workList.remove(StoreInfoCache.getInstance().getClass().getName());
                    updateWorkStatus();
                },
                (isShowSnackBar, errorCode, errorMessage) -> {
                    if (mDataCallback != null) {
                        mDataCallback.onRequestFailure(isShowSnackBar, errorMessage);
                    }

                    // A failure also clears the marker, so a failed lookup still lets onFinishLoad
                    // fire.
                    workList.remove(StoreInfoCache.getInstance().getClass().getName());
                    updateWorkStatus();
                });
    }
}
