/*
 * Applies the same cache-then-remote scheme as ConfigCacheHelper to copywriting texts, fetched
 * through ConfigService's copywriting request. It has its own singleton, flags and map, so it does
 * not share keys with ConfigCacheHelper. A call is answered from the map only when every key asked
 * for has a non-null value. Otherwise it requests the keys if remoteEnabled is true, or answers
 * empty if not.
 */
package com.ixvovo.mmrmconfigapi.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import app.config2.ConfigService;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

/**
 * 文案設定 Cache Helper
 */
public class CopywritingCacheHelper {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    public static volatile CopywritingCacheHelper sInstance = null;

    public boolean cacheEnabled = true;
    public boolean remoteEnabled = true;

    /**
     * Text by key; a null value makes isNotCached treat the key as missing, so it is requested
     * again.
     */
    public Map<String, String> cache = new HashMap<>();

    public static CopywritingCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (CopywritingCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new CopywritingCacheHelper();
                }
            }
        }
        return sInstance;
    }

    public void getConfigs(Context context, List<String> copywritingKeys, ConfigCacheCallback callback) {
        boolean requestInLogic = remoteEnabled;

        if (cacheEnabled) {
            // A single missing key sends the whole key list to the server, not just the missing
            // ones.
            if (!Stream.of(copywritingKeys)
                    .anyMatch(it -> isNotCached(it))) {
                // 已全數 cache 完

                ConfigValues configValues = new ConfigValues(cache);
                // Gets a copy of every cached text, including keys not in copywritingKeys.
                callback.onDataLoad(configValues);

                return;
            }
        }

        if (requestInLogic) {
            requestConfigs(context, copywritingKeys, new RequestCallback<BriefCopywrtingConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefCopywrtingConfigResponse response) {
                    // Stored whether or not cacheEnabled is on, so later calls can be served from
                    // the map once caching is on.
                    storeEntries(context, response.getData());

                    // Holds only what the server returned this time, not the older cached entries.
                    ConfigValues configValues = new ConfigValues(response.getData());
                    callback.onDataLoad(configValues);
                }

                @Override
                public void onRequestFailure(boolean isResultEntity, String code, String message) {
                    callback.onLoadFail(isResultEntity, code, message);
                }

                @Override
                public void onRequestDone(String tag) {}
            });
        } else {
            // Remote access is off and the cache fell short, so the caller gets an empty set
            // instead of an error.
            callback.onDataLoad(new ConfigValues(new ArrayList<>()));
        }
    }

    public void getConfig(Context context, String copywritingKey, ConfigSingleValueCallback callback) {
        boolean requestInLogic = false;
        boolean cachedInLogic = false;

        if (cacheEnabled) {
            if (cache.get(copywritingKey) != null) {
                String value = cache.get(copywritingKey);
                // A cache hit answers at once and sets cachedInLogic, so the empty answer below is
                // skipped.
                callback.onDataLoad(value);

                cachedInLogic = true;
            } else if (remoteEnabled) {
                requestInLogic = true;
            }
        } else {
            if (remoteEnabled) {
                requestInLogic = true;
            }
        }

        if (requestInLogic) {
            final List<String> keyList = new ArrayList<String>(){
                {
                    this.add(copywritingKey);
                }
            };

            requestConfigs(context, keyList, new RequestCallback<BriefCopywrtingConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefCopywrtingConfigResponse response) {
                    storeEntries(context, response.getData());

                    // Null when the reply did not include this key, since the value is read back
                    // from the map after storing.
                    String value = cache.get(copywritingKey);

                    callback.onDataLoad(value);
                }

                @Override
                public void onRequestFailure(boolean isResultEntity, String code, String message) {
                    callback.onLoadFail(isResultEntity, code, message);
                }

                @Override
                public void onRequestDone(String tag) {}
            });
        } else {
            if (!cachedInLogic) {
                // Remote access is off and nothing is cached, so the callback gets "" rather than
                // no call at all.
                callback.onDataLoad("");
            }
        }
    }

    public final boolean isNotCached(String key) {
        // Checks the value rather than containsKey, so a key stored with a null value counts as
        // missing.
        return cache.get(key) == null;
    }

    /**
     * Entries are written one by one in list order, so a duplicate key keeps its last value.
     */
    public final void storeEntries(Context context, List<KeyValueBean> entryList) {
        Stream.of(entryList)
                .forEach(it -> putEntry(it));
    }

    public final void putEntry(KeyValueBean entry) {
        cache.put(entry.getKey(), entry.getValue());
    }

    /**
     * Wraps the keys in a BriefCopywritingConfigBody and sends them in a single request. The
     * callback receives the response through an ApiSubscriber tied to the given context.
     */
    public final void requestConfigs(Context context, List<String> keyList,
            RequestCallback<BriefCopywrtingConfigResponse> callback) {
        BriefCopywritingConfigBody.Params params = new BriefCopywritingConfigBody.Params();
        params.setKeys(keyList);

        BriefCopywritingConfigBody body = new BriefCopywritingConfigBody(params);
        ConfigService.getInstance()
                .requestBriefCopywritingConfig(body,
                        new ApiSubscriber<>(context, callback));
    }
}
