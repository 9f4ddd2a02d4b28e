package com.ixvovo.mmrmnetwork.network.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide store of cached API answers, keyed by request (url + body).
 */
public class APICacheMap {
    private static final Map<String, CachedResponse> cache = new ConcurrentHashMap<>();

    public static CachedResponse get(String key) {
        return cache.get(key);
    }

    public static void put(String key, CachedResponse response) {
        cache.put(key, response);
    }

    public static void clearAllCache() {
        cache.clear();
    }

    /** Status line, content type and body text of one answer. */
    public static class CachedResponse {
        public final int code;
        public final String message;
        public final String contentType;
        public final String body;

        public CachedResponse(int code, String message, String contentType, String body) {
            this.code = code;
            this.message = message;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
