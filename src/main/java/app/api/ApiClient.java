/*
 * Lazily created singleton that sends the shared point and store requests of the feature modules.
 * Every public method follows the same path. It signs its body with the base API's encrypt, calls
 * the matching ApiClientService endpoint and hands the Observable to toSubscribe, which reports
 * the result to the ApiSubscriber. The service is built once, from the base class's server url,
 * when the instance is created.
 */
package app.api;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the feature modules' shared endpoints (point/...). Each body goes
 * through encrypt before it is posted, and toSubscribe delivers the result to the subscriber.
 */
public class ApiClient extends MMRMBase_API {

    private static volatile ApiClient instance = null;

    /**
     * Stays null when no server url was set at construction, in which case each request method
     * fails when it dereferences the service.
     */
    private ApiClientService mService;

    private ApiClient() {
        // Builds the Retrofit service only for a non-empty server url, so the url has to be
        // configured before the first getInstance call.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mService = retrofit.create(ApiClientService.class);
        }
    }

    /**
     * Double-checked locking on the volatile field. Threads that find an instance skip the lock,
     * and the check inside the lock keeps two racing threads from building two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // After this, getInstance creates a new client that reads the current server url and
        // builds a new service.
        instance = null;
    }

    /**
     * The point information request follows the same sign, post and subscribe steps as every other
     * method here.
     */
    public void requestPointInformation(final PointInformationBody pointInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.requestPointInformation(this.encrypt(pointInformationBody)), apiSubscriber);
    }

    /**
     * The coupon, voucher and privilege store searches differ only in body type and endpoint. Each
     * returns the stores where that item can be used.
     */
    public void searchCouponAvailableStore(final SearchCouponAvailableStoreBody searchCouponAvailableStoreBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.searchCouponAvailableStore(this.encrypt(searchCouponAvailableStoreBody)), apiSubscriber);
    }

    public void searchVoucherAvailableStore(final SearchVoucherAvailableStoreBody searchVoucherAvailableStoreBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.searchVoucherAvailableStore(this.encrypt(searchVoucherAvailableStoreBody)), apiSubscriber);
    }

    public void searchPrivilegeAvailableStore(final SearchPrivilegeAvailableStoreBody searchPrivilegeAvailableStoreBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.searchPrivilegeAvailableStore(this.encrypt(searchPrivilegeAvailableStoreBody)), apiSubscriber);
    }

    /**
     * Fully qualified body types are used here and below instead of imports. They resolve to the
     * same classes as an import would.
     */
    public void searchStore(final com.ixvovo.mmrmnetwork.model.store.SearchStoreBody searchStoreBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.searchStore(this.encrypt(searchStoreBody)), apiSubscriber);
    }

    public void storeInformation(final com.ixvovo.mmrmnetwork.model.store.StoreInformationBody storeInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.storeInformation(this.encrypt(storeInformationBody)), apiSubscriber);
    }

    /**
     * Point history, soon-to-expire points and external point information follow the same sign,
     * post and subscribe steps, and each has its own body type.
     */
    public void getPointHistory(final com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody pointHistoryBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.getPointHistory(this.encrypt(pointHistoryBody)), apiSubscriber);
    }

    public void pointDueToExpire(final com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody pointDueToExpireBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.pointDueToExpire(this.encrypt(pointDueToExpireBody)), apiSubscriber);
    }

    public void getExternalPointInformation(final com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody externalPointInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.getExternalPointInformation(this.encrypt(externalPointInformationBody)), apiSubscriber);
    }
}
