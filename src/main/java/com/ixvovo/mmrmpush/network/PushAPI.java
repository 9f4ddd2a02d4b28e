/*
 * Sends the device push token to the backend through a lazily created singleton whose constructor
 * builds the Retrofit PushQuery service; updatePushToken encrypts the model into a request body
 * and passes the call to toSubscribe.
 */
package com.ixvovo.mmrmpush.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;

public class PushAPI extends MMRMBase_API {

    /**
     * Marked volatile so the double-checked lock in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile PushAPI instance = null;
    private PushQuery mPushQuery;

    /**
     * 取得API的物件
     */
    public static PushAPI getInstance() {
        if (instance == null) {
            synchronized (PushAPI.class) {
                if (instance == null) {
                    instance = new PushAPI();
                }
            }
        }
        return instance;
    }

    private PushAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            mPushQuery = retrofitBuilder().build().create(PushQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    /**
     * 更新推播Token。
     */
    public void updatePushToken(UpdatePushToken pushModel, ApiSubscriber api) {
        toSubscribe(mPushQuery.updatePushToken(encrypt(pushModel)), api, false);
    }
}
