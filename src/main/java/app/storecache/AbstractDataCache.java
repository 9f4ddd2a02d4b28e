/*
 * Base class for per-key caches of one result type, with the loading done by a fetch that each
 * subclass defines. loadWithFailure serves a non-null cached value synchronously. On a miss, when
 * network use is allowed, it packs the key and callbacks into a LoadRequest and passes it to
 * fetch. fetch must complete that request later and may store the value with putCache. When
 * network use is disallowed and nothing is cached, no callback fires at all.
 */
package app.storecache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDataCache<T> {
    /**
     * Keyed by the caller's string key; a stored null counts as a miss.
     */
    public Map<String, T> cache = new HashMap<>();
    /**
     * Setting this to false skips reading the map but does not stop subclasses from writing to it.
     */
    public boolean useCache = true;
    public boolean allowNetwork = true;

    public void clearCache() {
        this.cache.clear();
    }

    public void load(Context context, String key, SingleInformationDataCallback<T> callback) {
        loadWithFailure(context, key, callback, null);
    }

    public void loadWithFailure(Context context, String key, SingleInformationDataCallback<T> callback,
                                InformationDataLoadFailureCallback failureCallback) {
        // Example: with useCache true, allowNetwork false and key "7" absent, the method returns
        // silently; with "7" present, the callback receives the value before load returns.
        if (this.useCache) {
            T cached = this.cache.get(key);
            if (null != cached) {
                if (null != callback) {
                    callback.onDataLoad(cached);
                }
                return;
            }
            if (!this.allowNetwork) {
                return;
            }
        } else {
            if (!this.allowNetwork) {
                return;
            }
        }

        LoadRequest<T> request = new LoadRequest<>();
        request.setKey(key);
        request.setCallback(callback);
        request.setFailureCallback(failureCallback);
        fetch(context, key, request);
    }

    public void putCache(String key, T value) {
        this.cache.put(key, value);
    }

    /**
     * Implementations must eventually call the request's callback or its failure callback, because
     * on this path the base class calls neither.
     */
    public abstract void fetch(Context context, String key, LoadRequest<T> request);

    /**
     * A non-static inner class, so requests come from a cache instance; it only carries what fetch
     * needs to answer asynchronously.
     */
    public class LoadRequest<Q> {
        public SingleInformationDataCallback<Q> callback;
        public InformationDataLoadFailureCallback failureCallback;
        public String key;

        public SingleInformationDataCallback<Q> getCallback() {
            return this.callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return this.failureCallback;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setCallback(SingleInformationDataCallback<Q> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }
    }
}
