package com.ixvovo.mmrm3rdlogin.model;

/**
 * Outcome of a third-party login: onStart and onFinish enclose the request; onSuccess gives the
 * member access token, onFailure the server's result code and message.
 */
public interface LoginWithThirdPartyListener {
    void onStart();

    void onFinish();

    void onSuccess(String accessToken);

    void onFailure(boolean isNetworkFailure, String resultCode, String message);
}
