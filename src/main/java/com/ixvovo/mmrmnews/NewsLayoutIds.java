/*
 * Maps the news cell, list fragment and list count item layouts to static resource IDs.
 */
package com.ixvovo.mmrmnews;

public final class NewsLayoutIds {
    public static int cellNewsLayout = R.layout.cell_news_ce;
    public static int newsListFragmentLayout = R.layout.fragment_newslist;
    public static int newsListCountItemLayout = R.layout.item_newslist_count;
}
