/*
 * Logs named Firebase Analytics events for the coupon activity screens through one lazily created
 * shared instance. Each public method picks an event name and builds its Bundle: an empty one, a
 * view mode id, the activity's id and title from activityBundle, or the coupon id from
 * couponBundle. Every event goes through logEvent, which fetches FirebaseAnalytics for the
 * application context on each call.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

/**
 * Records the coupon activity module's analytics events (list taps, view mode, calendar, redeem,
 * coupon detail) with Firebase Analytics.
 */
public class CouponActivityModuleEventHelper {

    /**
     * volatile makes the fully built instance visible to other threads once the double-checked
     * getInstance has stored it.
     */
    private static volatile CouponActivityModuleEventHelper sInstance;

    public static CouponActivityModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (CouponActivityModuleEventHelper.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (sInstance == null) {
                    sInstance = new CouponActivityModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void couponActivityListClickSearch() {
        logEvent("coupon_activity_list_click_search", new Bundle());
    }

    public void couponActivityListSwitchViewMode(int modeId) {
        Bundle bundle = new Bundle();
        // The mode id is logged as given, under the key mode.
        bundle.putInt("mode", modeId);
        logEvent("coupon_activity_list_switch_view_mode", bundle);
    }

    public void couponActivityListClickActivity(CouponActivityData data) {
        logEvent("coupon_activity_list_click_activity", activityBundle(data));
    }

    public void couponActivityListAddCalendar(CouponActivityData data) {
        logEvent("coupon_activity_list_add_calendar", activityBundle(data));
    }

    public void couponActivityListClickMyCoupon() {
        logEvent("coupon_activity_list_click_my_coupon", new Bundle());
    }

    public void couponActivityListClickPointMarquee() {
        logEvent("coupon_activity_list_click_point_marquee", new Bundle());
    }

    /**
     * A coupon activity was redeemed: its id and title.
     */
    public void couponActivityRedeemCouponActivity(CouponActivityData data) {
        // Null data logs nothing.
        if (data != null) {
            logEvent("coupon_activity_redeem", activityBundle(data));
        }
    }

    public void openCouponDetail(CouponInformationBean coupon) {
        logEvent("open_coupon_detail", couponBundle(coupon));
    }

    /**
     * The coupon detail's store row was tapped.
     */
    public void couponClickAvailableStore(CouponInformationBean coupon) {
        logEvent("coupon_click_available_store", couponBundle(coupon));
    }

    /** The activity's id and title. */
    private static Bundle activityBundle(CouponActivityData data) {
        Bundle bundle = new Bundle();
        // Keys are id and title; the click, calendar and redeem events all share this bundle
        // shape.
        bundle.putInt("id", data.getActivityId());
        bundle.putString("title", data.getActivityTitle());
        return bundle;
    }

    private static Bundle couponBundle(CouponInformationBean coupon) {
        Bundle bundle = new Bundle();
        // Only the coupon id is sent, under coupon_id.
        bundle.putInt("coupon_id", coupon.getCoupon_id());
        return bundle;
    }

    private void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
