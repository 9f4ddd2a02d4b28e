/*
 * Fetches coupon information beans from the coupon API by id and stores each in a cache kept by
 * the base helper, keyed by coupon id. requestAPI forwards to requestCouponInformation, which
 * sends the ids and the full_info flag in one request. On success every returned bean is cached
 * with that same flag before the success callback runs; on failure only the failure callback runs.
 * Instances come from a lazily built shared singleton.
 */
package coupon.cache;

import app.network.ApiSubscriber;

import api.CouponApiClient;

import android.content.Context;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;

import app.network.RequestCallback;

import java.util.ArrayList;
import java.util.Set;

import com.annimon.stream.Stream;

public class CouponInformationCache extends BaseInformationCacheHelper<CouponInformationBean> {

    public static volatile CouponInformationCache instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two racing threads from each building one. Volatile
     * makes the finished object visible to other threads.
     */
    public static CouponInformationCache getInstance() {
        if (instance == null) {
            synchronized (CouponInformationCache.class) {
                if (instance == null) {
                    instance = new CouponInformationCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData) {
        //Not Support Now
    }

    @Override
    public CouponInformationBean handleReturnNullData() {
        // Returns a new, empty bean on each call, never null.
        return new CouponInformationBean();
    }

    @Override
    public void requestAPI(Context context, Set<Integer> needRequestIdList, final boolean full_info, final BaseInformationCallbackData callbackData) {
        requestCouponInformation(context, needRequestIdList, full_info, callbackData);
    }

    public final void requestCouponInformation(Context context, Set<Integer> needRequestIdList, final boolean full_info, final BaseInformationCallbackData callbackData) {

        CouponInformationBody.Params params = new CouponInformationBody.Params();
        params.setFull_info(full_info);
        // The set is copied into a list in the set's iteration order.
        params.setCoupon_ids(new ArrayList<>(needRequestIdList));

        CouponApiClient.getInstance()
                .requestCouponInformation(new CouponInformationBody(params), new ApiSubscriber<>(context,
                        new RequestCallback<CouponInformationResponse>() {
                            @Override
                            public void onRequestSuccess(CouponInformationResponse response) {
                                Stream.of(response.getData())
                                        .forEach(couponInformationBean -> putCacheInformation(couponInformationBean.getCoupon_id(), couponInformationBean, full_info));
                                // Runs only after every bean in the response has been cached.
                                handleRequestSuccessCallback(callbackData);
                            }

                            @Override
                            public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
                                handleRequestFailureCallback(isApiError, errorCode, errorMessage, callbackData);
                            }

                            @Override
                            public void onRequestDone(String apiName) {

                            }
                        }));

    }
}
