// Stand-in for com.facebook.AccessToken of the Facebook SDK (com.facebook.android:facebook-core).
// The SDK is served, but it runs only after FacebookSdk is initialised with an app id; this
// build has none, so no Facebook login happens: there is never a current token.
package com.facebook;

/**
 * A Facebook access token: the token text and the user it belongs to.
 */
public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** The logged-in user's token; none here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
