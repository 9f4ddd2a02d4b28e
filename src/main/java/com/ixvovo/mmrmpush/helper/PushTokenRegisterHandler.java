/*
 * Sends the device's push token to the backend with a type of "register" or "deregister", fetching
 * it from Firebase first when none is stored. Both public paths end in the private
 * registerPushToken, which builds UpdatePushToken params, runs a login check, adds the member
 * access token only when logged in, and then calls PushAPI. Success is ignored and failures are
 * only logged.
 */
package com.ixvovo.mmrmpush.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BasePushTokenRegister;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import com.google.firebase.FirebaseApp;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import timber.log.Timber;

public class PushTokenRegisterHandler extends BasePushTokenRegister {

    @Override
    public void registerChannel(Context context) {
        PushTokenHelper.setNotificationChannelForAndroid8(context);
    }

    @Override
    public void registerPushToken(Context context) {

        // No stored token yet: fetch it from Firebase first, then register it
        if (TextUtils.isEmpty(PushTokenHelper.getPushToken(context)) && !FirebaseApp.getApps(context).isEmpty()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(instanceIdResult -> {
                        // Only a success listener is attached, so a failed fetch stores and sends
                        // nothing; the token is saved first because the private method reads it
                        // back from PushTokenHelper.
                        PushTokenHelper.setPushToken(context, instanceIdResult.getToken());
                        registerPushToken(context, "register");
                    });
        } else {
            // Reached with a stored token, or with none when no Firebase app exists; in that case
            // the private method stops at its empty-token check.
            registerPushToken(context, "register");
        }
    }

    @Override
    public void deregisterPushToken(Context context) {
        // Deregistering also needs a stored token; with none, no request is made.
        registerPushToken(context, "deregister");
    }

    private void registerPushToken(Context context, String types) {

        String pushToken = PushTokenHelper.getPushToken(context);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }

        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType(types);
        params.setPush_token(pushToken);

        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                String memberToken = MemberHelper.getMemberAccessToken(context);

                // Logged-in users get the member access token added; the non-login branch sends
                // the same params without it.
                params.setMember_access_token(memberToken);
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onStateNonLogin() {
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }, false);
    }

    private void performRegisterPushTokenRequest(Context context, UpdatePushToken.Params params) {

        PushAPI.getInstance().updatePushToken(
                new UpdatePushToken(params),
                new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse dataResponse) {

                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkConnectSuccess, String wmstatus, String msg) {
                        // Failures are only written to the debug log as status#message, with no
                        // retry.
                        Timber.d("%s#%s", wmstatus, msg);
                    }

                    @Override
                    public void onRequestDone(String apiName) {
                    }
                }));
    }


}
