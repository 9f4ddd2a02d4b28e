/*
 * Lazily created singleton that sends the member's coupon requests. Each public method wraps its
 * body with encrypt from the base API into a signed body. It passes that body to the matching
 * CouponQuery endpoint and hands the resulting Observable to toSubscribe, which delivers the
 * outcome to the given ApiSubscriber. The Retrofit service is built once, in the constructor, from
 * the base class's server url.
 */
package api;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the member's coupon endpoints: the list by state, one coupon's detail,
 * the coupons' information and the redeem. Each body is signed (encrypt) before it is posted.
 */
public class CouponApiClient extends MMRMBase_API {

    private static volatile CouponApiClient instance = null;

    /**
     * Null when the server url was empty at construction; every request method dereferences it.
     */
    private CouponQuery mCouponQuery;

    private CouponApiClient() {
        // The service is created only if a server url is set, so the url must be configured before
        // the first getInstance call, or a later resetInstance call.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mCouponQuery = retrofit.create(CouponQuery.class);
        }
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building a client.
     */
    public static CouponApiClient getInstance() {
        if (instance == null) {
            synchronized (CouponApiClient.class) {
                if (instance == null)
                    instance = new CouponApiClient();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void getMyCouponList(final MyCouponListBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponQuery.myCouponList(this.encrypt(body)), apiSubscriber);
    }

    public void getMyCouponDetail(final MyCouponDetailBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponQuery.myCouponDetail(this.encrypt(body)), apiSubscriber);
    }

    /**
     * Same request as getMyCouponDetail, under a second name; both post to the coupon detail
     * endpoint.
     */
    public void requestMyCouponDetail(final MyCouponDetailBody body, final ApiSubscriber apiSubscriber) {
        getMyCouponDetail(body, apiSubscriber);
    }

    public void requestCouponInformation(final CouponInformationBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponQuery.couponInformation(this.encrypt(body)), apiSubscriber);
    }

    public void redeemCoupon(final CouponRedeemBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCouponQuery.redeemCoupon(this.encrypt(body)), apiSubscriber);
    }
}
