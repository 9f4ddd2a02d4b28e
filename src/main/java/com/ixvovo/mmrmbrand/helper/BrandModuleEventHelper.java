/*
 * Logs the brand home's tap events to Firebase Analytics through one lazily created shared
 * instance. Each public method starts a Bundle with the brand's id, adds one field for the tapped
 * item, and logs the Bundle under a fixed event name.
 */
package com.ixvovo.mmrmbrand.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Records the brand module's analytics events (the brand home's taps on its sections and contact)
 * with Firebase Analytics, each with the brand's id when the brand is known.
 */
public class BrandModuleEventHelper {

    /**
     * It is volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BrandModuleEventHelper sInstance;

    public static BrandModuleEventHelper getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (BrandModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BrandModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * couponActivity is required, since its id is read directly; only brand may be null.
     */
    public void brandClickCouponActivity(BrandInformationBean brand, CouponActivityInformationBean couponActivity) {
        Bundle bundle = brandBundle(brand);
        bundle.putInt("coupon_activity_id", couponActivity.getCoupon_activity_id());
        logEvent("brand_click_coupon_activity", bundle);
    }

    public void brandClickNews(BrandInformationBean brand, CMSSearchListItemBean news) {
        Bundle bundle = brandBundle(brand);
        bundle.putString("title", news.getTitle());
        logEvent("brand_click_news", bundle);
    }

    public void brandClickNearbyStore(BrandInformationBean brand, StoreInformationBean store) {
        Bundle bundle = brandBundle(brand);
        bundle.putInt("store_id", store.getStore_id());
        logEvent("brand_click_nearby_store", bundle);
    }

    public void brandClickContactUs(BrandInformationBean brand) {
        logEvent("brand_click_contact_us", brandBundle(brand));
    }

    public void brandClickContactUsTel(BrandInformationBean brand, String tel) {
        Bundle bundle = brandBundle(brand);
        bundle.putString("tel", tel);
        logEvent("brand_click_contact_us_tel", bundle);
    }

    public void brandClickContactUsEmail(BrandInformationBean brand, String email) {
        Bundle bundle = brandBundle(brand);
        bundle.putString("email", email);
        logEvent("brand_click_contact_us_email", bundle);
    }

    /**
     * A null brand gives an empty Bundle, so the event is still logged, just without brand_id.
     */
    private static Bundle brandBundle(BrandInformationBean brand) {
        Bundle bundle = new Bundle();
        if (brand != null) {
            bundle.putInt("brand_id", brand.getBrand_id());
        }
        return bundle;
    }

    private void logEvent(String name, Bundle bundle) {
        // The analytics instance is looked up from the application context on each call rather
        // than held in a field.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
