/*
 * Passes ButtonHelper callbacks from the main button rows to the held ServiceHomeActivity. A FAQ
 * click opens the FAQ, and load start and finish show and dismiss its progress dialog.
 */
package com.ixvovo.mmrmservice;

import button.ButtonHelper;

public class MainButtonsListener implements ButtonHelper.ButtonListener {
    private final ServiceHomeActivity activity;

    public MainButtonsListener(ServiceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFAQClick() {
        activity.openFaq();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }
}
