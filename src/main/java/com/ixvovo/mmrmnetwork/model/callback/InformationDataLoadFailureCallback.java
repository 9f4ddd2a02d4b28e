package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Told when an information cache's request to the server fails.
 */
public interface InformationDataLoadFailureCallback {
    void onLoadFailure(boolean isShowDialog, String errorCode, String errorMsg);
}
