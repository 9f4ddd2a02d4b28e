/*
 * Forwards link block load progress to the given BrandHomeActivity, showing its progress dialog
 * when loading starts and dismissing it when loading ends; openNews creates one for each news tap.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

public class BrandLinkBlockLoadListener implements LinkBlockHelper.LinkBlockLoadListener {
        public final BrandHomeActivity activity;

        public BrandLinkBlockLoadListener(final BrandHomeActivity activity) {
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
