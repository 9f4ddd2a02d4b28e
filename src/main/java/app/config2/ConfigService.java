/*
 * Wraps the configuration Retrofit endpoints in a lazily created singleton that takes its server
 * URL, debug flag, context and response-code handling from AppConfig. Each request method passes
 * its body through the inherited encrypt and hands the resulting Observable, with the caller's
 * subscriber, to toSubscribe. The api proxy is built only when a server URL is set, so one must be
 * configured before the first getInstance call. resetInstance drops the singleton so the next call
 * rebuilds it with the current URL.
 */
package app.config2;

import app.network.ApiSubscriber;

import apiconfig.AppConfig;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

public class ConfigService extends Base_API {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed object.
     */
    public static volatile ConfigService instance;
    public ConfigApi api;

    public ConfigService() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            api = retrofitBuilder().build().create(ConfigApi.class);
        }
    }

    public static ConfigService getInstance() {
        if (instance == null) {
            synchronized (ConfigService.class) {
                if (instance == null) {
                    instance = new ConfigService();
                }
            }
        }
        return instance;
    }

    public void requestBriefConfig(BriefConfigBody body, ApiSubscriber subscriber) {
        toSubscribe(api.fetchBriefConfig(encrypt(body)), subscriber);
    }

    public void requestBriefCopywritingConfig(BriefCopywritingConfigBody body, ApiSubscriber subscriber) {
        toSubscribe(api.fetchBriefCopywritingConfig(encrypt(body)), subscriber);
    }

    @Override
    public String getServerUrl() {
        return AppConfig.getServerUrl();
    }

    @Override
    public boolean isDebug() {
        return AppConfig.isDebug();
    }

    @Override
    public Context getContext() {
        return AppConfig.getContext();
    }

    @Override
    public String getNetworkReflectClassName() {
        return AppConfig.getNetworkReflectClassName();
    }

    @Override
    public void handleResponseCode(String responseCode, String responseMessage) {
        if (AppConfig.getResponseCodeHandler() != null) {
            AppConfig.getResponseCodeHandler().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

}
