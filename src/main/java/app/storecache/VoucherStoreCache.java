/*
 * Application-wide cache of the stores where a voucher can be used, keyed by the voucher id as a
 * string. Misses go to the voucher available-store API through ApiClient. A successful response's
 * data is cached under the key and delivered. A failure goes to the failure callback when one was
 * given and otherwise yields an empty Results.
 */
package app.storecache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.api.ApiClient;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;

public class VoucherStoreCache extends AbstractDataCache<SearchVoucherAvailableStoreResponse.Results> {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible across threads.
     */
    public static volatile VoucherStoreCache instance;

    public static VoucherStoreCache getInstance() {
        if (null == instance) {
            synchronized (VoucherStoreCache.class) {
                if (null == instance) {
                    instance = new VoucherStoreCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetch(Context context, String key, LoadRequest<SearchVoucherAvailableStoreResponse.Results> request) {
        // An empty or null key answers at once with an empty Results, sends no request and stores
        // nothing.
        if (TextUtils.isEmpty(key)) {
            request.getCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
            return;
        }

        fetchFromNetwork(context, key, request);
    }

    public final void fetchFromNetwork(Context context, String key, LoadRequest<SearchVoucherAvailableStoreResponse.Results> request) {
        // A non-empty key must be a decimal integer, passed through the Params constructor; a key
        // like "abc" makes Integer.parseInt throw before the request is built.
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(Integer.parseInt(key));
        SearchVoucherAvailableStoreBody searchVoucherAvailableStoreBody = new SearchVoucherAvailableStoreBody(params);
        ApiClient.getInstance().searchVoucherAvailableStore(searchVoucherAvailableStoreBody,
                new ApiSubscriber<>(context, new RequestCallback<SearchVoucherAvailableStoreResponse>() {

                    @Override
                    public void onRequestSuccess(SearchVoucherAvailableStoreResponse data) {
                        // The value is cached before the callback runs, so a load made from inside
                        // the callback already hits the cache.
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
                            request.getCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
                        }
                    }
                }));
    }
}
