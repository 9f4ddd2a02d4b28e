/*
 * Collects view resource IDs for the news screens as non-final static int fields. They cover the
 * background, image layout, summary icon, content, title, list container and list. They also cover
 * the detail screen's category, title, content title, valid-time, warning and extra-info text
 * views.
 */
package com.ixvovo.mmrmnews;

public final class NewsViewIds {
    public static int backgroundBottomId = R.id.backgroundBottomId;
    public static int imageLayoutId = R.id.imageLayoutId;
    public static int summaryIconId = R.id.summaryIconId;
    public static int contentId = R.id.contentId;
    public static int newsDetailCategoryId = R.id.tv_newsdetail_category;
    public static int newsDetailTitleId = R.id.tv_newsdetail_title;
    public static int newsDetailContentTitleId = R.id.tv_newsdetail_content_title;
    public static int newsDetailValidTimeTitleId = R.id.tv_newsdetail_validtime_title;
    public static int newsDetailValidTimeId = R.id.tv_newsdetail_valid_time;
    public static int newsDetailWarningTitleId = R.id.tv_newsdetail_warning_title;
    public static int newsDetailWarningId = R.id.tv_newsdetail_warning;
    public static int newsDetailExtraInfoId = R.id.tv_newsdetail_extrainfo;
    public static int newsListLayoutId = R.id.newsListLayout;
    public static int newsListId = R.id.rv_newsList;
    public static int titleId = R.id.titleId;
}
