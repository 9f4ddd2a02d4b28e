/*
 * Serves repeated API calls from memory. The key is the method, the url and the request body text.
 * A hit is rebuilt as a new HTTP/1.1 response without touching the network. On a miss, the request
 * goes to the network; only a successful answer with a body is read whole, stored in APICacheMap
 * and returned with a new body. Entries stay until APICacheMap is cleared.
 */
package com.ixvovo.mmrmnetwork.network.cache;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Answers a request that was already answered (same url and body) from APICacheMap until the
 * cache is cleared; successful HTTP answers are stored.
 */
public class APICacheInterceptor {

    public static Interceptor getInterceptor() {
        return APICacheInterceptor::intercept;
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String key = cacheKey(request);

        APICacheMap.CachedResponse cached = APICacheMap.get(key);
        if (cached != null) {
            // A stored null content type gives a body with no media type.
            MediaType type = cached.contentType == null ? null : MediaType.parse(cached.contentType);
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(cached.code)
                    .message(cached.message)
                    .body(ResponseBody.create(type, cached.body))
                    .build();
        }

        Response response = chain.proceed(request);
        // Failed answers pass through without being stored, so a retry reaches the server again.
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // string() reads the original body to the end and closes it, which is why the return value
        // carries a new body built from the text.
        String body = response.body().string();
        APICacheMap.put(key, new APICacheMap.CachedResponse(response.code(), response.message(),
                type == null ? null : type.toString(), body));
        return response.newBuilder().body(ResponseBody.create(type, body)).build();
    }

    private static String cacheKey(Request request) throws IOException {
        // A request with no body keys on an empty string, so a GET gives "GET <url> " with a
        // trailing space.
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a buffer and reads it as UTF-8 text, so requests with
            // byte-identical bodies share one entry.
            request.body().writeTo(buffer);
            body = buffer.readString(StandardCharsets.UTF_8);
        }
        return request.method() + " " + request.url() + " " + body;
    }
}
