package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import java.util.List;

/**
 * The my coupon module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getMyCouponInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseMyCouponInfoProvider extends IProvider {

    /**
     * The information of the coupons with these ids (full_info: with the full texts), by coupon id,
     * from the coupon cache or the server; loadFailureCallback is told when the request fails.
     */
    void getCouponInformation(List<Integer> couponIds, boolean full_info, InformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback);

    /**
     * The information of the coupons with these ids straight from the server, without the cache.
     */
    void getCouponInformationWithoutDataCache(List<Integer> couponIds, boolean full_info, app.network.RequestCallback<com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse> callback);

    /**
     * One of the member's coupons (my coupon id) with the coupon it is.
     */
    void getMyCouponDetail(int my_coupon_id, app.network.RequestCallback<com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse> callback);

    /**
     * Forgets the cached coupon information.
     */
    void clearCouponInfoCache();

    /**
     * The information of one coupon, from the coupon cache or the server.
     */
    void getCouponInformation(int couponId, boolean full_info, com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback<CouponInformationBean> callback);

    void getCouponInformation(int couponId, boolean full_info, com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback loadFailureCallback);

    /**
     * The information of the coupons with these ids, without a failure callback.
     */
    void getCouponInformation(List<Integer> couponIds, boolean full_info, InformationDataCallback<CouponInformationBean> callback);
}
