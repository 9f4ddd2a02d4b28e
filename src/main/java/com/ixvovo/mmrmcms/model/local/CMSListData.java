/*
 * Holds one row of a CMS list, which is either a chapter heading or a page entry, and itemType
 * says which. The chapter constructor fills only the title and sets pageId to -1. The page
 * constructor copies the id, title and feature image URL from a backend PageBean, leaving
 * pageNumber at 0 until setPageNumber is called. The string getters turn null into "", so a view
 * can bind them without checks.
 */
package com.ixvovo.mmrmcms.model.local;

import theme.ThemeManager;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmcms.model.backend.PageBean;

public class CMSListData {

    /**
     * These are the two values itemType may hold; the IntDef below lets lint check calls to
     * setItemType against them.
     */
    public final static int VIEW_TYPE_CHAPTER = 10;
    public final static int VIEW_TYPE_PAGE = 12;

    @IntDef({VIEW_TYPE_CHAPTER
            , VIEW_TYPE_PAGE
    })
    public @interface CMSListItemViewTypeDef {
    }

    private int itemType;

    private String chapterTitle;
    private int pageId;
    private int pageNumber;
    private String pageImageUrl;
    private String pageTitle;

    public CMSListData() {

    }

    public String getChapterTitle() {
        return null == chapterTitle ? "" : chapterTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageImageUrl() {
        return null == pageImageUrl ? "" : pageImageUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Fills pageNumber into a theme string resource looked up by name, so that resource must take
     * one integer format argument; for example, a pattern "Page %d" with pageNumber 3 gives "Page
     * 3".
     */
    public String getPageNumberText(Context context) {
        return context.getString(ThemeManager.getInstance()
                .getStringResId("stdstylecmspagelist_pagenumber"), pageNumber);
    }

    public String getPageTitle() {
        return null == pageTitle ? "" : pageTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setItemType(@CMSListItemViewTypeDef int itemType) {
        this.itemType = itemType;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageImageUrl(String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public CMSListData(final String chapterTitle) {
        this.itemType = VIEW_TYPE_CHAPTER;
        this.chapterTitle = chapterTitle;
        // -1 marks a chapter row as having no page behind it.
        this.pageId = -1;
    }

    public CMSListData(final PageBean cmsExploreListItemBean) {
        this.itemType = VIEW_TYPE_PAGE;
        this.pageId = cmsExploreListItemBean.getPage_id();
        this.pageTitle = cmsExploreListItemBean.getTitle();
        // The bean must carry a feature image object, because its URL is read from it directly.
        this.pageImageUrl = cmsExploreListItemBean.getFeature_image().getUrl();
    }
}
