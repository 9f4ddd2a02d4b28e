/*
 * Sets up the Retrofit client with a 60 second read timeout and lets an app-supplied helper class
 * adjust the OkHttp builder. The helper is named by getNetworkReflectClassName and created by
 * reflection. Request bodies are wrapped as Base64 JSON joined to a signature, and subclasses
 * supply the context, debug flag, helper class name and resetInstance.
 */
package com.ixvovo.mmrmnetwork.network;

import app.network.BaseApiClient;

import android.content.Context;
import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class BaseMMRMRetrofitBuilder extends BaseApiClient {
    public static final String C01 = "C01";
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";

    public abstract Context getBaseContext();

    public abstract boolean getBaseDebug();

    public <T> GeneralSignBody encrypt(T obj) {
        return this.encrypt(obj, false);
    }

    @Override
    public boolean isHttps() {
        return this.getBaseDebug();
    }

    @Override
    public int getTimeOut() {
        return 60;
    }

    public abstract void resetInstance();

    @Override
    public OkHttpClient.Builder okhttpBuilder() {
        // The read timeout is set before the helper runs, so the helper starts from it, and
        // whatever builder the helper returns replaces this one. If the class cannot be loaded or
        // created, the exception is dropped and the builder comes back without helper changes.
        OkHttpClient.Builder okclientBuilder = super.okhttpBuilder();
        okclientBuilder.readTimeout(this.getTimeOut(), TimeUnit.SECONDS);
        BaseNetworkReflectHelper helper = null;

        // The helper class is supplied by the app and looked up by name.
        try {
            Class<?> c = Class.forName(this.getNetworkReflectClassName());
            helper = (BaseNetworkReflectHelper) c.newInstance();
        } catch (Exception e) {
        }

        if (helper != null) {
            okclientBuilder = helper.getOkHttpClientBuilder(this.getBaseContext(), okclientBuilder);
        }

        return okclientBuilder;
    }

    public abstract String getNetworkReflectClassName();

    public <T> GeneralSignBody encrypt(T body, boolean serializeNulls) {
        GsonBuilder builder = (new GsonBuilder()).disableHtmlEscaping();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        // Gson output, with HTML escaping off, is Base64-encoded; nulls appear in the JSON only
        // when serializeNulls is true.
        String bodyJson = Base64.encodeToString(builder.create().toJson(body).getBytes(), 2);
        String signBody = "";

        try {
            Class<?> c = Class.forName(this.getNetworkReflectClassName());
            BaseNetworkReflectHelper helper = (BaseNetworkReflectHelper) c.newInstance();
            signBody = SecurityCheck.encryptBody(this.getBaseContext(), helper.getBodyKey(), bodyJson);
        } catch (Exception e) {
        }

        // The body becomes the encoded JSON, a dot, and the signature; if the helper lookup or
        // signing throws, the signature stays empty and nothing follows the dot.
        return new GeneralSignBody(String.format("%s.%s", bodyJson, signBody));
    }
}
