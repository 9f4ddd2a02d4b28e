package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Receives the one piece of information an information cache looked up by its key.
 */
public interface SingleInformationDataCallback<T> {
    void onDataLoad(T information);
}
