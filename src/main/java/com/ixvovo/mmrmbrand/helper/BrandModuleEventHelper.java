package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import timber.log.Timber;

/**
 * The brand module's analytics events (the brand home's taps on its sections and contact); no
 * analytics service is in the build, so each event is logged.
 */
public class BrandModuleEventHelper {

    private static volatile BrandModuleEventHelper sInstance;

    public static BrandModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (BrandModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new BrandModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void brandClickCouponActivity(BrandInformationBean brand, CouponActivityInformationBean couponActivity) {
        Timber.d("event brand_click_coupon_activity brand_id=%s coupon_activity_id=%s", brandId(brand), couponActivity.getCoupon_activity_id());
    }

    public void brandClickNews(BrandInformationBean brand, CMSSearchListItemBean news) {
        Timber.d("event brand_click_news brand_id=%s title=%s", brandId(brand), news.getTitle());
    }

    public void brandClickNearbyStore(BrandInformationBean brand, StoreInformationBean store) {
        Timber.d("event brand_click_nearby_store brand_id=%s store_id=%s", brandId(brand), store.getStore_id());
    }

    public void brandClickContactUs(BrandInformationBean brand) {
        Timber.d("event brand_click_contact_us brand_id=%s", brandId(brand));
    }

    public void brandClickContactUsTel(BrandInformationBean brand, String tel) {
        Timber.d("event brand_click_contact_us_tel brand_id=%s tel=%s", brandId(brand), tel);
    }

    public void brandClickContactUsEmail(BrandInformationBean brand, String email) {
        Timber.d("event brand_click_contact_us_email brand_id=%s email=%s", brandId(brand), email);
    }

    private static Object brandId(BrandInformationBean brand) {
        return brand == null ? null : brand.getBrand_id();
    }
}
