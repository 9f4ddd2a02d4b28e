package com.ixvovo.mmrmnews.helper;

import com.ixvovo.mmrmnews.model.local.NewsListData;

import timber.log.Timber;

/**
 * The news module's analytics events (the list opened, a news item tapped); no analytics service
 * is in the build, so each event is logged.
 */
public class NewsModuleEventHelper {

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
        Timber.d("event open_news_list");
    }

    public void newsClickNews(NewsListData data) {
        Timber.d("event news_click_news id=%s title=%s", data.getNewsId(), data.getNewsTitle());
    }
}
