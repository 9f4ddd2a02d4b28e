package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

/**
 * Told by the store module's StoreInfoGetter how a store lookup goes: it starts, the stores it
 * found (in the order of the ids asked for), a failure (whether to show it, and the message), and
 * that all its work has finished.
 */
public interface StoreInfoGetterCallback {
    void onStartLoad();

    void onFinishLoad();

    void onRequestSuccess(List<StoreInformationBean> storeInformationBeans);

    void onRequestFailure(boolean isShowDialog, String errorMessage);
}
