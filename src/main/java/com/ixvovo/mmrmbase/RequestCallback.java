/*
 * Callback contract for a request: start, completion, typed success or failure details.
 */
package com.ixvovo.mmrmbase;

public interface RequestCallback<T> {
    void onStart();

    void onRequestDone();

    void onSuccess(T result);

    void onFailure(boolean isNetworkError, String errorCode, String errorMessage);
}
