package com.ixvovo.mmrmhome.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;

/**
 * Records the home module's analytics events (a tap on a home ad) with Firebase Analytics.
 */
public class HomeModuleEventHelper {

    private static HomeModuleEventHelper sInstance;

    public static synchronized HomeModuleEventHelper getInstance() {
        if (sInstance == null) {
            sInstance = new HomeModuleEventHelper();
        }
        return sInstance;
    }

    /**
     * A tap on a home ad: its CMS item id and title.
     */
    public void homeClickHomeAd(CMSSearchListItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("cms_list_item_id", bean.getCms_list_item_id());
        bundle.putString("title", bean.getTitle());
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent("home_click_home_ad", bundle);
    }
}
