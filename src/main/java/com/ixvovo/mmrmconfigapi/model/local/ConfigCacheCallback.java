package com.ixvovo.mmrmconfigapi.model.local;

import com.ixvovo.mmrmconfigapi.helper.ConfigValues;

/**
 * Result of a multi-key config lookup: the values, or the failure as RequestCallback reports it.
 */
public interface ConfigCacheCallback {
    void onDataLoad(ConfigValues configValues);

    void onLoadFail(boolean isApiException, String code, String message);
}
