package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's network settings, found by class name (the app names its subclass in a string
 * resource). The API builders create a new instance whenever they need it, so subclasses need a
 * public no-arg constructor.
 */
public abstract class BaseNetworkReflectHelper {

    /** Key of the AES used on parameters sent outside the signed body (e.g. the web token header). */
    public abstract String getParamsKey();

    /** Key of the HMAC that signs every request body. */
    public abstract String getBodyKey();

    public abstract String getApplicationID();

    public abstract String getDeviceUUID();

    public abstract String getAppId();

    public abstract String getApplicationVersion();

    /** When false, Base_API adds the API cache interceptor. */
    public boolean isAPICacheDisable() {
        return false;
    }

    /**
     * Adds the identification headers the server reads on every request. The values are read when
     * a request is sent.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("app-id", nonNull(getAppId()))
                    .header("device-uuid", nonNull(getDeviceUUID()))
                    .header("application-id", nonNull(getApplicationID()))
                    .header("app-version", nonNull(getApplicationVersion()))
                    .header("os", "android");
            return chain.proceed(request.build());
        });
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
