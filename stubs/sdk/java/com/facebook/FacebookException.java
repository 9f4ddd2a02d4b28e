// Stand-in for com.facebook.FacebookException of the Facebook SDK (facebook-core): see AccessToken.
package com.facebook;

/**
 * A failed Facebook operation.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
