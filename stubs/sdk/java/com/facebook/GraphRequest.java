// Stand-in for com.facebook.GraphRequest of the Facebook SDK (facebook-core): see AccessToken.
// No request reaches Facebook.
package com.facebook;

import android.os.Bundle;

/**
 * A Graph API request; the stand-in sends nothing and calls back nothing.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(Object response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
    }

    public void executeAsync() {
    }
}
