package com.ixvovo.mmrmstore;

import button.ButtonActionHandler;

/**
 * Shows and hides the detail activity's progress dialog around a button action's loading.
 */
public class ProgressCallback implements ButtonActionHandler.ButtonActionCallback {

    private final SimpleStyleStoreDetailActivity activity;

    public ProgressCallback(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
