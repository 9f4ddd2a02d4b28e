package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

import timber.log.Timber;

/**
 * The my coupon module's analytics events (logged).
 */
public class MyCouponModuleEventHelper {

    private static volatile MyCouponModuleEventHelper instance;

    public static MyCouponModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (MyCouponModuleEventHelper.class) {
                if (instance == null) {
                    instance = new MyCouponModuleEventHelper();
                }
            }
        }
        return instance;
    }

    public void openMyCouponList(String couponStatus) {
        Timber.d("event my_coupon_list %s", couponStatus);
    }

    public void myCouponClickCouponActivity(String couponStatus) {
        Timber.d("event my_coupon_list_click_coupon_activity %s", couponStatus);
    }

    public void openMyCouponDetail(MyCouponData data) {
        Timber.d("event my_coupon_detail %d", data.getCouponId());
    }

    public void myCouponClickAvailableStore(MyCouponData data) {
        Timber.d("event my_coupon_detail_click_available_store %d", data.getCouponId());
    }

    public void myCouponClickRedeem(MyCouponData data) {
        Timber.d("event my_coupon_detail_click_redeem %d", data.getCouponId());
    }

    public void myCouponClickFunticket(MyCouponData data) {
        Timber.d("event my_coupon_list_click_funticket %d", data.getCouponId());
    }
}
