/*
 * Forwards button-action progress to the settings activity's progress dialog, showing it on start
 * and dismissing it on finish without touching pendingTasks.
 */
package com.ixvovo.mmrmsetting;

import core.ProgressListener;

public class SettingHomeProgressListener implements ProgressListener {
    private final SettingHomeActivity activity;

    public SettingHomeProgressListener(SettingHomeActivity activity) {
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
