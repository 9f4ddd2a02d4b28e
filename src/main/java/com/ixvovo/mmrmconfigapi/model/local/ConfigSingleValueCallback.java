package com.ixvovo.mmrmconfigapi.model.local;

/**
 * Result of a single-key config lookup: the value, or the failure as RequestCallback reports it.
 */
public interface ConfigSingleValueCallback {
    void onDataLoad(String value);

    void onLoadFail(boolean isApiException, String code, String message);
}
