/*
 * Process-wide cache of config strings fetched from the brief-config endpoint. getConfigs and
 * getConfig first answer from the in-memory map when cacheEnabled is true and every requested key
 * has a non-null value. Otherwise, if remoteEnabled is true, they request the keys through
 * ConfigService, store every returned entry in the map, and then answer. With remote access off
 * and a cache miss, callers get an empty result rather than a failure callback.
 */
package com.ixvovo.mmrmconfigapi.helper;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import app.config2.ConfigService;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

public class ConfigCacheHelper {

    public static volatile ConfigCacheHelper sInstance = null;

    /**
     * Both switches are read on every call: cacheEnabled allows answers from the map, and
     * remoteEnabled allows a network request.
     */
    public boolean cacheEnabled = true;
    public boolean remoteEnabled = true;

    /**
     * Maps each key to its value; a key whose value is null counts as not cached.
     */
    public Map<String, String> cache = new HashMap<>();

    public static ConfigCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (ConfigCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new ConfigCacheHelper();
                }
            }
        }
        return sInstance;
    }

    public void getConfigs(Context context, List<String> configKeys, ConfigCacheCallback callback) {
        boolean requestInLogic = remoteEnabled;

        if (cacheEnabled) {
            // The cache is used only when every requested key is present. For example, with cache
            // {a=1} and keys [a, b], b is missing, so the request below asks for both a and b, not
            // just b.
            if (Stream.of(configKeys)
                    .anyMatch(it -> isNotCached(it))) {
                // 沒有全數 cache 完
            } else {
                // Passes a copy of the whole cache, which can hold more keys than were asked for.
                ConfigValues configValues = new ConfigValues(cache);
                callback.onDataLoad(configValues);

                return;
            }
        }

        if (requestInLogic) {
            requestConfigs(context, configKeys, new RequestCallback<BriefConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefConfigResponse response) {
                    // Entries are stored even when cacheEnabled is false, so turning caching on
                    // later can reuse them.
                    storeEntries(context, response.getData());

                    // Built only from the response list, so any key the server did not return
                    // reads back as "".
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
            // Remote access is off and the cache was not enough, so the caller gets an empty set.
            callback.onDataLoad(new ConfigValues(new ArrayList<>()));
        }
    }

    public void getConfig(Context context, String configKey, ConfigSingleValueCallback callback) {
        boolean requestInLogic = false;
        boolean cachedInLogic = false;

        if (cacheEnabled) {
            if (cache.get(configKey) != null) {
                String value = cache.get(configKey);
                // Answers at once from the cache, and no request follows.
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
            List<String> keyList = new ArrayList<String>() {
                {
                    this.add(configKey);
                }
            };

            requestConfigs(context, keyList, new RequestCallback<BriefConfigResponse>() {
                @Override
                public void onRequestSuccess(BriefConfigResponse response) {
                    storeEntries(context, response.getData());

                    // Read back from the cache after storing, so the value is null if the server
                    // left this key out of its reply.
                    String value = cache.get(configKey);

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
                // Reached only when remote access is off and the key is not cached; the callback
                // still fires, with "".
                callback.onDataLoad("");
            }
        }
    }

    public final boolean isNotCached(String key) {
        return cache.get(key) == null;
    }

    /**
     * Entries are stored in list order, so a later entry with the same key overwrites an earlier
     * one.
     */
    public final void storeEntries(Context context, List<KeyValueBean> entryList) {
        Stream.of(entryList)
                .forEach(it -> putEntry(it));
    }

    public final void putEntry(KeyValueBean entry) {
        cache.put(entry.getKey(), entry.getValue());
    }

    /**
     * Sends all given keys in one BriefConfigBody through ConfigService. The result or failure
     * reaches the callback through an ApiSubscriber bound to the context.
     */
    public final void requestConfigs(Context context, List<String> keyList,
                                RequestCallback<BriefConfigResponse> callback) {
        BriefConfigBody.Params params = new BriefConfigBody.Params();
        params.setKeys(keyList);

        BriefConfigBody body = new BriefConfigBody(params);
        ConfigService.getInstance()
                .requestBriefConfig(body,
                        new ApiSubscriber<>(context, callback));
    }

}
