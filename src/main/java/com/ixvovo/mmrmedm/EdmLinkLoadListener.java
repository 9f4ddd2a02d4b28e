/*
 * Connects link-block loading to one page fragment: the fragment's progress dialog is shown when
 * loading starts and dismissed when it finishes.
 */
package com.ixvovo.mmrmedm;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

public class EdmLinkLoadListener implements LinkBlockHelper.LinkBlockLoadListener {
    public final EdmListItemFragment fragment;

    public EdmLinkLoadListener(EdmListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartLoad() {
        fragment.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        fragment.dismissProgressDialog();
    }
}
