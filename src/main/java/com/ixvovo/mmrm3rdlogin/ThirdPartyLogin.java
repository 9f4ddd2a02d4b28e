/*
 * Builds the login body from the source and verify data, sends it through MemberAPI and forwards
 * each request callback to the caller's listener, so the listener sees onStart before anything is
 * sent.
 */
package com.ixvovo.mmrm3rdlogin;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartyLoginBody;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartyLoginResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmember.network.MemberAPI;

import java.util.Map;

/**
 * Logs a member in with a third-party account (member/third_party_login). A third-party account
 * bound to no member fails with THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST.
 */
public class ThirdPartyLogin {

    /**
     * source should be one of the ThirdPartySourceEnum strings, which the annotation lets lint
     * check; listener must not be null, as it is called at once.
     */
    public static void loginWithThirdCRMData(@ThirdPartySourceEnum.SourceEnumDef String source, Map<String, Object> verifyData, LoginWithThirdPartyListener listener) {
        listener.onStart();
        ThirdPartyLoginBody body = new ThirdPartyLoginBody(new ThirdPartyLoginBody.Params(source, verifyData));
        // The subscriber is given the application context rather than a screen's context.
        MemberAPI.getInstance().thirdPartyLogin(body, new ApiSubscriber<>(BaseMyApplication.getContext(), new RequestCallback<ThirdPartyLoginResponse>() {
            @Override
            public void onRequestSuccess(ThirdPartyLoginResponse response) {
                // The response data is the member access token handed to onSuccess.
                listener.onSuccess(response.getData());
            }

            @Override
            public void onRequestFailure(boolean isNetworkFailure, String resultCode, String message) {
                listener.onFailure(isNetworkFailure, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                // The done tag is dropped; only onFinish is called.
                listener.onFinish();
            }
        }));
    }
}
