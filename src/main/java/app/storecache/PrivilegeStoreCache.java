/*
 * Application-wide cache of the stores where a privilege can be used, keyed by the privilege id as
 * a string. Every miss goes straight to the privilege available-store API. On success the response
 * data is cached and delivered. On failure the failure callback is called, or, if none was given,
 * an empty Results is delivered.
 */
package app.storecache;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.api.ApiClient;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;

public class PrivilegeStoreCache extends AbstractDataCache<SearchPrivilegeAvailableStoreResponse.Results> {
    /**
     * Created lazily by getInstance with double-checked locking; volatile publishes the built
     * instance safely.
     */
    public static volatile PrivilegeStoreCache instance;

    public static PrivilegeStoreCache getInstance() {
        if (null == instance) {
            synchronized (PrivilegeStoreCache.class) {
                if (null == instance) {
                    instance = new PrivilegeStoreCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetch(Context context, String key, LoadRequest<SearchPrivilegeAvailableStoreResponse.Results> request) {
        // There is no empty-key shortcut here, so every key that reaches fetch is parsed as an
        // integer.
        fetchFromNetwork(context, key, request);
    }

    public final void fetchFromNetwork(Context context, String key, LoadRequest<SearchPrivilegeAvailableStoreResponse.Results> request) {
        // An empty or non-numeric key makes Integer.parseInt throw NumberFormatException on the
        // caller's thread, before any request.
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(Integer.parseInt(key));
        SearchPrivilegeAvailableStoreBody searchPrivilegeAvailableStoreBody = new SearchPrivilegeAvailableStoreBody(params);
        ApiClient.getInstance().searchPrivilegeAvailableStore(searchPrivilegeAvailableStoreBody,
                new ApiSubscriber<SearchPrivilegeAvailableStoreResponse>(context, new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {

                    @Override
                    public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse data) {
                        // The value is cached before delivery, so a repeat load from inside the
                        // callback is served from the map.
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
                            // Without a failure callback, a failure arrives through the normal
                            // callback as an empty Results.
                            request.getCallback().onDataLoad(new SearchPrivilegeAvailableStoreResponse.Results());
                        }
                    }
                }));
    }
}
