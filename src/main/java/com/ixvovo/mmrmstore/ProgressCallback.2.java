package com.ixvovo.mmrmstore;

import button.ButtonActionHandler;

/**
 * Forwards a button action's progress to the activity: the dialog is shown on start and dismissed
 * on finish.
 */
public class ProgressCallback implements ButtonActionHandler.ProgressListener {

    public final StandardStyleStoreDetailActivity activity;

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
