package com.ixvovo.mmrmnetwork.model.callback;

import java.util.Map;

/**
 * Receives the information an information cache looked up, by id.
 */
public interface InformationDataCallback<T> {
    void onDataLoad(Map<Integer, T> informations);
}
