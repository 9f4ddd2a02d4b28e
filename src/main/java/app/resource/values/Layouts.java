package app.resource.values;

import com.hanlin.app.R;

/**
 * Layout resource ids of the news list rows (list and card).
 */
public final class Layouts {
    public static int news_view_news_list_item = R.layout.news_view_news_list_item;
    public static int news_view_news_card_item = R.layout.news_view_news_card_item;
}
