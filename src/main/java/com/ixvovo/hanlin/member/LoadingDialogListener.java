/*
 * Forwards ProgressListener start and finish events to the member home activity, showing its
 * progress dialog on start and dismissing it on finish.
 */
package com.ixvovo.hanlin.member;

import core.ProgressListener;

public class LoadingDialogListener implements ProgressListener {
    public final CustomMemberHomeActivity activity;

    public LoadingDialogListener(CustomMemberHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
