/*
 * Serves coupon data to other modules through an ARouter route. Most lookups delegate to the
 * shared CouponInformationCache, for one id or a list of ids, with or without a load-failure
 * callback. getCouponInformationWithoutDataCache always calls the API, then writes each returned
 * coupon into that cache before notifying the caller. getMyCouponDetail calls the API with the
 * member's access token and caches nothing. init should run before any request, since each request
 * passes the stored context.
 */
package com.ixvovo.mmrmmycoupon.provider;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import coupon.cache.CouponInformationCache;

import api.CouponApiClient;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/mycoupon/MyCouponInfoProvider")
public class MyCouponInfoProvider implements BaseMyCouponInfoProvider {
    /**
     * Null until init runs; it is handed to the cache and to every ApiSubscriber.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void clearCouponInfoCache(){
        // MyCouponAppCreateObserver calls this through the route lookup on each app state change.
        CouponInformationCache.getInstance().clearCache();
    }

    @Override
    public void getCouponInformation(int couponId, boolean full_info, SingleInformationDataCallback<CouponInformationBean> callback){
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponId, full_info, callback);
    }

    @Override
    public void getCouponInformation(int couponId, boolean full_info, SingleInformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback){
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponId, full_info, callback, loadFailureCallback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIds, boolean full_info, InformationDataCallback<CouponInformationBean> callback){
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponIds, full_info, callback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIds, boolean full_info, InformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback){
        CouponInformationCache.getInstance().getCacheInformation(mContext, couponIds, full_info, callback, loadFailureCallback);
    }

    @Override
    public void getCouponInformationWithoutDataCache(List<Integer> couponIds, boolean full_info, RequestCallback<CouponInformationResponse> callback){
        // The request body carries the full_info flag and the id list exactly as given.
        CouponInformationBody.Params params = new CouponInformationBody.Params();
        params.setFull_info(full_info);
        params.setCoupon_ids(couponIds);
        CouponInformationBody body = new CouponInformationBody(params);

        CouponApiClient.getInstance().requestCouponInformation(body, new ApiSubscriber<>(mContext, new RequestCallback<CouponInformationResponse>() {
            @Override
            public void onRequestSuccess(CouponInformationResponse response) {
                // 將所有優惠券資料存入快取
                Stream.of(response.getData()).forEach((couponInfo) -> {
                    putCouponInfoInCache(full_info, couponInfo);
                });

                // A null callback is allowed, and the results are still cached.
                if (callback != null) {
                    callback.onRequestSuccess(response);
                }
            }

            @Override
            public void onRequestDone(String TAG) {
                if (callback != null) {
                    // Passes the caller callback's class name as the tag, not the TAG this method
                    // received.
                    callback.onRequestDone(callback.getClass().getName());
                }
            }

            @Override
            public void onRequestFailure(boolean showDialog, String code, String message) {
                if (callback != null) {
                    callback.onRequestFailure(showDialog, code, message);
                }
            }
        }));
    }

    /**
     * Each coupon is stored under its own coupon_id with the requested full_info flag, so ids
     * absent from the response get no cache entry.
     */
    private static void putCouponInfoInCache(boolean full_info, CouponInformationBean couponInfo) {
        CouponInformationCache.getInstance().putCacheInformation(
                couponInfo.getCoupon_id(), couponInfo, full_info);
    }

    @Override
    public void getMyCouponDetail(int couponId, RequestCallback<MyCouponDetailResponse> callback){
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(couponId);
        // The body includes the member access token read at call time.
        MyCouponDetailBody body = new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext));

        // Unlike the coupon-information calls, this result bypasses CouponInformationCache
        // entirely.
        CouponApiClient.getInstance().requestMyCouponDetail(body, new ApiSubscriber<>(mContext, callback));
    }
}
