/*
 * Exposes the term endpoints through a lazily created singleton whose Retrofit service is built
 * from TermApiConfig settings. Each request method encrypts its body, calls the matching endpoint
 * and hands the observable and the caller's subscriber to toSubscribe. The getter overrides read
 * from TermApiConfig, and resetInstance lets a later getInstance build a fresh client.
 */
package term.api;

import app.network.ApiSubscriber;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.network.Base_API;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;

import term.config.TermApiConfig;

public class TermApi extends Base_API {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile TermApi instance;

    public TermService service;

    public TermApi() {
        // If no server URL is configured, service is left null.
        if (!TextUtils.isEmpty(getServerUrl()))
            service = retrofitBuilder().build().create(TermService.class);
    }

    public static TermApi getInstance() {
        if (instance == null) {
            synchronized (TermApi.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new TermApi();
                }
            }
        }
        return instance;
    }

    // api
    public void requestBriefTerm(BriefTermBody body, ApiSubscriber apiSubscriber) {
        toSubscribe(service.briefTerm(encrypt(body)), apiSubscriber);
    }

    public void requestMyReadTerm(MyReadTermBody body, ApiSubscriber apiSubscriber) {
        toSubscribe(service.myReadTerm(encrypt(body)), apiSubscriber);
    }

    public void requestReadTerm(ReadTermBody body, ApiSubscriber apiSubscriber) {
        toSubscribe(service.readTerm(encrypt(body)), apiSubscriber);
    }

    // implementation
    @Override
    public Context getContext() {
        return TermApiConfig.getContext();
    }

    @Override
    public String getServerUrl() {
        return TermApiConfig.getServerUrl();
    }

    @Override
    public boolean isDebug() {
        return TermApiConfig.isDebug();
    }

    @Override
    public String getNetworkReflectClassName() {
        return TermApiConfig.getNetworkReflectClassName();
    }

    @Override
    public void handleResponseCode(String responseCode, String message) {
        // Special response codes are forwarded only when a handler has been registered.
        if (TermApiConfig.getResponseCodeHandler() != null)
            TermApiConfig.getResponseCodeHandler().onHandleSpecialRC(responseCode, message);
    }

    @Override
    public void resetInstance() {
        // The next getInstance call then constructs a new client, which reads the server URL
        // again.
        instance = null;
    }
}
