package com.ixvovo.mmrmedm.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmedm.model.local.EdmListData;

/**
 * Records the EDM module's analytics events (an EDM tapped) with Firebase Analytics.
 */
public class EdmModuleEventHelper {

    private static volatile EdmModuleEventHelper sInstance;

    public static EdmModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (EdmModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new EdmModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void edmClickEdm(EdmListData data) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", data.getEdmId());
        bundle.putString("title", data.getEdmTitle());
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent("edm_click_edm", bundle);
    }
}
