/*
 * Implements the push-module hooks the base module calls. Channel setup is passed to
 * PushTokenHelper. Register and deregister both send the stored token through PushAPI, with a
 * member access token only when the login check reports a logged-in member. Notification intents
 * reopen the last activity or the splash screen, carrying payload fields as extras.
 */
package com.ixvovo.mmrmpush.helper;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.helper.BasePushModuleReflectHandler;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import java.util.List;

import timber.log.Timber;

public class PushModuleReflectHandler extends BasePushModuleReflectHandler {

    @Override
    public void registerChannel(Context context) {
        PushTokenHelper.setNotificationChannelForAndroid8(context);
    }

    @Override
    public void registerPushToken(Context context) {
        String pushToken = PushTokenHelper.getPushToken(context);
        // With a stored token, or with no FirebaseApp initialised, registration runs at once with
        // what is stored; in the second case an empty token makes the private method return
        // without a request. Otherwise a token is fetched from Firebase, stored, and then
        // registered.
        if (!TextUtils.isEmpty(pushToken) || FirebaseApp.getApps(context).isEmpty()) {
            registerPushToken(context, "register");
        } else {
            // Only success is listened for, so a failed token fetch sends nothing.
            FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    PushTokenHelper.setPushToken(context, token);
                    registerPushToken(context, "register");
                });
        }
    }

    @Override
    public void deregisterPushToken(Context context) {
        // Deregistration takes the same path and so also needs a stored token.
        registerPushToken(context, "deregister");
    }

    @Override
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage) {
        Intent intent;
        // When an activity is still known, its own class is targeted with SINGLE_TOP and
        // CLEAR_TOP, so the existing instance is brought forward and the activities above it are
        // cleared. Otherwise the app starts from SplashActivity.
        if (BaseMyApplication.getLastActivity() != null) {
            intent = new Intent(context, BaseMyApplication.getLastActivity().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else {
            intent = new Intent(context, SplashActivity.class);
        }

        // link, mmrm_provider and env are copied from the payload as string extras; missing keys
        // are put as null.
        Bundle bundle = new Bundle();
        bundle.putString("link", remoteMessage.getData().get("link"));
        bundle.putString("mmrm_provider", remoteMessage.getData().get("mmrm_provider"));
        bundle.putString("env", remoteMessage.getData().get("env"));
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Shared by register and deregister; type is the value sent to the backend.
     */
    private void registerPushToken(Context context, String type) {
        String pushToken = PushTokenHelper.getPushToken(context);
        // Without a stored token no request is built.
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }

        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType(type);
        params.setPush_token(pushToken);

        // The login check picks the branch: a logged-in member adds an access token, and anyone
        // else sends the token alone. onStart and onFinish do nothing.
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStateLogin() {
                // The access token is read at the moment the login state is reported.
                params.setMember_access_token(MemberHelper.getMemberAccessToken(context));
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onStateNonLogin() {
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onFinish() {
            }
        }, false);
    }

    /**
     * Sends the request; success and completion are ignored, and failures are only logged.
     */
    private void performRegisterPushTokenRequest(Context context, UpdatePushToken.Params params) {
        UpdatePushToken updatePushToken = new UpdatePushToken(params);
        RequestCallback<EmptyResultResponse> callback = new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse emptyResultResponse) {
            }

            @Override
            public void onRequestFailure(boolean isShowTokenExpiredDialog, String errorCode, String errorMessage) {
                Timber.d("%s#%s", errorCode, errorMessage);
            }

            @Override
            public void onRequestDone(String s) {

            }
        };

        ApiSubscriber<EmptyResultResponse> apiSubscriber = new ApiSubscriber<>(context, callback);
        PushAPI.getInstance().updatePushToken(updatePushToken, apiSubscriber);
    }

    @Override
    public List<BasePushMessageHandler> getPushMessageHandler() {
        return null;
    }

}
