/*
 * Callback contract for receiving a DefaultLiveData event through one method.
 */
package com.ixvovo.mmrmbase;

import livedata.DefaultLiveData;

/**
 * For LiveData Callback
 */
public interface LiveDataObserver {

    void observeDefaultLiveData(DefaultLiveData event);
}
