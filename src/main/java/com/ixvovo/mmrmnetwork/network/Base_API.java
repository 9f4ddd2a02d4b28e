/*
 * Fills in the builder for subclasses that give a context, a debug flag and a response code
 * handler. It adds an API cache interceptor unless the helper disables it, and runs calls through
 * RxJava: each call is subscribed on the io scheduler, its code is checked in map, and the outcome
 * is delivered to the ApiSubscriber on the Android main thread.
 */
package com.ixvovo.mmrmnetwork.network;

import app.network.ApiSubscriber;

import io.reactivex.Observable;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.network.cache.APICacheInterceptor;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

public abstract class Base_API extends BaseMMRMRetrofitBuilder {

    public abstract Context getContext();

    public abstract boolean isDebug();

    public abstract void handleResponseCode(String code, String message);

    @Override
    public Context getBaseContext() {
        return this.getContext();
    }

    @Override
    public boolean getBaseDebug() {
        return this.isDebug();
    }

    @Override
    public OkHttpClient.Builder okhttpBuilder() {
        // super.okhttpBuilder has already applied the helper's changes; a second helper instance
        // is made here only to ask whether caching is disabled, and a failed lookup leaves the
        // cache interceptor off.
        OkHttpClient.Builder okclientBuilder = super.okhttpBuilder();

        try {
            Class<?> c = Class.forName(this.getNetworkReflectClassName());
            BaseNetworkReflectHelper helper = (BaseNetworkReflectHelper) c.newInstance();
            if (!helper.isAPICacheDisable()) {
                okclientBuilder.addInterceptor(APICacheInterceptor.getInterceptor());
            }
        } catch (Exception e) {

        }

        return okclientBuilder;
    }

    public <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiSubscriber subscriber) {
        // When getServerUrl is empty nothing subscribes, so the subscriber gets no callback at
        // all.
        if (!TextUtils.isEmpty(this.getServerUrl())) {
            this.toSubscribe(observable, subscriber, true);
        }
    }

    public <T> void toSubscribe(Observable<? extends BaseResponse<T>> observable, ApiSubscriber subscriber, final boolean handleResposeCode) {
        if (!TextUtils.isEmpty(this.getServerUrl())) {
            observable.subscribeOn(Schedulers.io()).map(response -> {
                String rc = response.getRc();
                // In debug builds the message gains the detail text on a second line.
                String rm = Base_API.this.isDebug() ? String.format("%s\n%s", response.getRm(), response.getRmDetail()) : response.getRm();

                // Token errors are handed to handleResponseCode and swallowed; other codes fail the call.
                switch (rc) {
                    case "C01":
                        return response;
                    case "TOKEN_IS_EXPIRED":
                    case "TOKEN_IS_NOT_EXIST":
                        if (handleResposeCode) {
                            Base_API.this.handleResponseCode(rc, rm);
                        }

                        // Either way the stream ends with IgnoreException, so the subscriber gets
                        // an error rather than a response.
                        throw new IgnoreException();
                    default:
                        // Any other code fails with ApiException carrying rc and the possibly
                        // extended message; a null rc makes the switch itself throw
                        // NullPointerException, which also ends the stream with an error.
                        throw new ApiException(rc, rm);
                }
            }).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }
}
