package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import timber.log.Timber;

/**
 * The coupon activity module's analytics events (list taps, view mode, calendar, redeem, coupon
 * detail); no analytics service is in the build, so each event is logged.
 */
public class CouponActivityModuleEventHelper {

    private static volatile CouponActivityModuleEventHelper sInstance;

    public static CouponActivityModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (CouponActivityModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new CouponActivityModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void couponActivityListClickSearch() {
        Timber.d("event coupon_activity_list_click_search");
    }

    public void couponActivityListSwitchViewMode(int modeId) {
        Timber.d("event coupon_activity_list_switch_view_mode mode=%s", modeId);
    }

    public void couponActivityListClickActivity(CouponActivityData data) {
        Timber.d("event coupon_activity_list_click_activity id=%s title=%s", data.getActivityId(), data.getActivityTitle());
    }

    public void couponActivityListAddCalendar(CouponActivityData data) {
        Timber.d("event coupon_activity_list_add_calendar id=%s", data.getActivityId());
    }

    public void couponActivityListClickMyCoupon() {
        Timber.d("event coupon_activity_list_click_my_coupon");
    }

    public void couponActivityListClickPointMarquee() {
        Timber.d("event coupon_activity_list_click_point_marquee");
    }

    /**
     * A coupon activity was redeemed: its id and title.
     */
    public void couponActivityRedeemCouponActivity(CouponActivityData data) {
        if (data != null) {
            Timber.d("event coupon_activity_redeem id=%s title=%s", data.getActivityId(), data.getActivityTitle());
        }
    }

    public void openCouponDetail(CouponInformationBean coupon) {
        Timber.d("event open_coupon_detail coupon_id=%s", coupon.getCoupon_id());
    }

    /**
     * The coupon detail's store row was tapped.
     */
    public void couponClickAvailableStore(CouponInformationBean coupon) {
        Timber.d("event coupon_click_available_store coupon_id=%s", coupon.getCoupon_id());
    }
}
