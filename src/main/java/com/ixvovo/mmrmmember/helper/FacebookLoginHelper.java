/*
 * Wraps Facebook SDK login for one activity. The constructor registers a callback on the SDK's
 * LoginManager that passes the access token string to the listener on success and calls onFailure
 * on error. login starts a read-permission login with the current permission set. The host
 * activity must pass its onActivityResult calls to this helper so the CallbackManager can deliver
 * the result. revokePermissions sends an asynchronous Graph API DELETE on the current user's
 * permissions and ignores the response.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLoginHelper {

    private Activity mActivity;
    private CallbackManager mCallbackManager;
    /**
     * The default permission list is used unless setPermissions replaces it before login is
     * called.
     */
    private Collection<String> mPermissions = Arrays.asList("public_profile");


    public FacebookLoginHelper(Activity activity, FacebookLoginHelperListener callback) {
        mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();
        // The listener may be null, and each branch checks for that before calling it.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                if (callback != null) {
                    callback.onSuccess(loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

    }

    public interface FacebookLoginHelperListener {

        void onSuccess(String accessToken);

        void onFailure();

    }

    public FacebookLoginHelper setPermissions(Collection<String> permissions) {
        mPermissions = permissions;
        return this;
    }

    public FacebookLoginHelper login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);
        return this;
    }

    /**
     * Without this forwarding from the host activity, the registered FacebookCallback never
     * receives the login result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void revokePermissions() {
        // With no current token, no request is sent.
        if (AccessToken.getCurrentAccessToken() != null) {
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    String.format("/%s/permissions", AccessToken.getCurrentAccessToken().getUserId()),
                    null,
                    HttpMethod.DELETE,
                    response -> {
                    }
            ).executeAsync();
        }
    }

    /**
     * Reads the SDK's current token directly, independent of any helper instance or login made
     * through it.
     */
    public static String getCurrentToken() {
        return AccessToken.getCurrentAccessToken().getToken();
    }

}
