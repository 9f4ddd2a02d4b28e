/*
 * Sends the coupon module's analytics events through one shared helper. Each public method picks a
 * fixed event name and builds its parameters, either the coupon status under "status" or the
 * coupon's id under "coupon_id". logEvent then hands the name and the bundle to the
 * FirebaseAnalytics instance of the application context.
 */
package com.ixvovo.mmrmmycoupon.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

/**
 * Records the my coupon module's analytics events (the list, a coupon's detail and its taps) with
 * Firebase Analytics.
 */
public class MyCouponModuleEventHelper {

    /**
     * volatile, together with the double check in getInstance, lets threads share one instance.
     * The lock is taken only while instance is still null, not on every call.
     */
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
        logEvent("my_coupon_list", statusBundle(couponStatus));
    }

    public void myCouponClickCouponActivity(String couponStatus) {
        logEvent("my_coupon_list_click_coupon_activity", statusBundle(couponStatus));
    }

    public void openMyCouponDetail(MyCouponData data) {
        logEvent("my_coupon_detail", couponBundle(data));
    }

    public void myCouponClickAvailableStore(MyCouponData data) {
        logEvent("my_coupon_detail_click_available_store", couponBundle(data));
    }

    public void myCouponClickRedeem(MyCouponData data) {
        logEvent("my_coupon_detail_click_redeem", couponBundle(data));
    }

    public void myCouponClickFunticket(MyCouponData data) {
        logEvent("my_coupon_list_click_funticket", couponBundle(data));
    }

    private static Bundle statusBundle(String couponStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("status", couponStatus);
        return bundle;
    }

    private static Bundle couponBundle(MyCouponData data) {
        Bundle bundle = new Bundle();
        // Only the coupon id is logged. A null data throws NullPointerException here, before
        // anything is sent.
        bundle.putInt("coupon_id", data.getCouponId());
        return bundle;
    }

    private void logEvent(String name, Bundle bundle) {
        // Uses BaseMyApplication.getContext() instead of a caller's context, so callers log events
        // without passing a Context.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
