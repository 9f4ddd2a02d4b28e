/*
 * Wraps the coupon activity Retrofit service in a lazily built singleton. Each public method turns
 * its request body into the signed form with encrypt, gets the matching Observable from the
 * service, and passes it with the caller's ApiSubscriber to toSubscribe.
 */
package com.ixvovo.mmrmcouponactivity.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the coupon activity endpoints: the redeem types, the search, the
 * activities' information and the redeem. Each body is signed (encrypt) before it is posted.
 */
public class CouponActivityAPI extends MMRMBase_API {

    /**
     * Volatile so that a thread seeing a non-null instance also sees it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile CouponActivityAPI instance = null;

    private CouponActivityQuery mCouponActivityQuery;

    private CouponActivityAPI() {
        // The service is built only when a server URL is set. Otherwise mCouponActivityQuery stays
        // null, so a URL must be configured before the first getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mCouponActivityQuery = retrofit.create(CouponActivityQuery.class);
        }
    }

    public static CouponActivityAPI getInstance() {
        if (instance == null) {
            synchronized (CouponActivityAPI.class) {
                // Checked again under the lock so that two threads which both passed the first
                // check build only one instance.
                if (instance == null)
                    instance = new CouponActivityAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // Dropping the instance makes the next getInstance build a new one, which re-reads the
        // server URL and creates a fresh Retrofit service.
        instance = null;
    }

    public void briefCouponActivityType(final BriefCouponActivityBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponActivityQuery.briefCouponActivityType(this.encrypt(body)), apiSubscriber);
    }

    public void searchCouponActivity(final SearchCouponActivityBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponActivityQuery.searchCouponActivity(this.encrypt(body)), apiSubscriber);
    }

    public void couponActivityInformation(final CouponActivityInformationBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponActivityQuery.couponActivityInformation(this.encrypt(body)), apiSubscriber);
    }

    public void redeemCouponActivity(final RedeemCouponActivityBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponActivityQuery.redeemCouponActivity(this.encrypt(body)), apiSubscriber);
    }
}
