// Stand-in for com.facebook.login.LoginResult of the Facebook SDK (facebook-login): see
// com.facebook.AccessToken.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * A successful Facebook login: its access token.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
