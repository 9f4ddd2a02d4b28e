/*
 * Shows the activity's progress dialog while a tapped link block loads and dismisses it when
 * loading finishes.
 */
package com.ixvovo.mmrmnews;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

public class ProgressLinkListener implements LinkBlockHelper.LinkBlockLoadListener {
    private final NewsListActivity activity;

    public ProgressLinkListener(NewsListActivity activity) {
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
