package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.BaseActivity;

import button.ButtonActionHandler;

/**
 * Shows and hides the detail activity's progress dialog around a button action's loading: the
 * dialog is shown on start and dismissed on finish.
 */
public class ProgressCallback implements ButtonActionHandler.ButtonActionCallback {

    private final BaseActivity activity;

    public ProgressCallback(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
    }

    public ProgressCallback(StandardStyleStoreDetailActivity activity) {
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
