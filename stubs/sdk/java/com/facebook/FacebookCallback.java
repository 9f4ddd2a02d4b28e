// Stand-in for com.facebook.FacebookCallback of the Facebook SDK (facebook-core): see AccessToken.
package com.facebook;

/**
 * Outcome of a Facebook operation.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
