/*
 * Forwards progress start and finish events to the given MyPointDetailActivity, showing its
 * progress dialog on start and dismissing it on finish.
 */
package com.ixvovo.mmrmpoint;

import core.ProgressListener;

public class ProgressCallback implements ProgressListener {

    private final MyPointDetailActivity activity;

    public ProgressCallback(MyPointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
