package com.ixvovo.mmrmnetwork.model.callback;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.Map;

/**
 * Receives the brand information a lookup by brand code found, by brand code.
 */
public interface BrandCodeInfoDataCallback {
    void onDataLoad(Map<String, BrandInformationBean> informations);
}
