/*
 * Application-wide cache of the stores where a coupon can be used, keyed by the coupon id as a
 * string. Misses go to the coupon available-store API through ApiClient. A successful response's
 * data is cached under the key and then delivered. A failure goes to the failure callback when one
 * was given and otherwise yields an empty Results.
 */
package app.storecache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.api.ApiClient;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;

public class CouponStoreCache extends AbstractDataCache<SearchCouponAvailableStoreResponse.Results> {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    public static volatile CouponStoreCache instance;

    public static CouponStoreCache getInstance() {
        if (null == instance) {
            synchronized (CouponStoreCache.class) {
                if (null == instance) {
                    instance = new CouponStoreCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetch(Context context, String key, LoadRequest<SearchCouponAvailableStoreResponse.Results> request) {
        // An empty or null key answers at once with an empty Results, sends no request and stores
        // nothing.
        if (TextUtils.isEmpty(key)) {
            request.getCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
            return;
        }

        fetchFromNetwork(context, key, request);
    }

    public final void fetchFromNetwork(Context context, String key, LoadRequest<SearchCouponAvailableStoreResponse.Results> request) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        // Any non-empty key must be a decimal integer; a key like "abc" makes Integer.parseInt
        // throw before the request is built.
        params.setCoupon_id(Integer.parseInt(key));
        SearchCouponAvailableStoreBody searchCouponAvailableStoreBody = new SearchCouponAvailableStoreBody(params);
        ApiClient.getInstance().searchCouponAvailableStore(searchCouponAvailableStoreBody,
                new ApiSubscriber<>(context, new RequestCallback<SearchCouponAvailableStoreResponse>() {

                    @Override
                    public void onRequestSuccess(SearchCouponAvailableStoreResponse data) {
                        // The value is cached before the callback runs, so a load issued from
                        // inside the callback already hits the cache.
                        putCache(key, data.getData());
                        request.getCallback().onDataLoad(data.getData());
                    }

                    @Override
                    public void onRequestDone(String message) {

                    }

                    @Override
                    public void onRequestFailure(boolean isShowErrorMessage, String code, String message) {
                        if (null != request.getFailureCallback()) {
                            request.getFailureCallback().onLoadFailure(isShowErrorMessage, code, message);
                        } else {
                            // Without a failure callback, a failure reaches the normal callback as
                            // an empty Results.
                            request.getCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
                        }
                    }
                }));
    }
}
