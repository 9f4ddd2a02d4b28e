package com.ixvovo.mmrmedm.helper;

import com.ixvovo.mmrmedm.model.local.EdmListData;

import timber.log.Timber;

/**
 * The EDM module's analytics events (an EDM tapped); no analytics service is in the build, so
 * each event is logged.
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
        Timber.d("event edm_click_edm id=%s title=%s", data.getEdmId(), data.getEdmTitle());
    }
}
