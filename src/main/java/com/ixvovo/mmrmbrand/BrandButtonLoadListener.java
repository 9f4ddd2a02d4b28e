/*
 * Forwards the start and end of a brand button load to the given BrandHomeActivity, showing its
 * progress dialog on start and dismissing it on finish; BrandHomeActivity creates one per bottom
 * button tap.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;

public class BrandButtonLoadListener implements BrandHomeButtonIdManager.BrandButtonIdLoadListener {
        public final BrandHomeActivity activity;

        public BrandButtonLoadListener(final BrandHomeActivity activity) {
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
