/*
 * Lazily created singleton. Each public method builds a Bundle and passes the named event to
 * FirebaseAnalytics for the application context.
 */
package com.ixvovo.mmrmnews.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnews.model.local.NewsListData;

/**
 * Records the news module's analytics events (the list opened, a news item tapped) with Firebase
 * Analytics.
 */
public class NewsModuleEventHelper {

    /**
     * Marked volatile and checked twice in getInstance, so at most one instance is created across
     * threads and other threads see it fully built.
     */
    private static volatile NewsModuleEventHelper sInstance;

    public static NewsModuleEventHelper getInstance() {
        if (sInstance == null) {
            synchronized (NewsModuleEventHelper.class) {
                if (sInstance == null) {
                    sInstance = new NewsModuleEventHelper();
                }
            }
        }
        return sInstance;
    }

    public void openNewsList() {
        logEvent("open_news_list", new Bundle());
    }

    public void newsClickNews(NewsListData data) {
        Bundle bundle = new Bundle();
        // Logs the item's id and title as taken from NewsListData.
        bundle.putInt("id", data.getNewsId());
        bundle.putString("title", data.getNewsTitle());
        logEvent("news_click_news", bundle);
    }

    private void logEvent(String name, Bundle bundle) {
        // Looks up the FirebaseAnalytics instance on every event instead of keeping one.
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
