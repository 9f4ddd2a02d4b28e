package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a CMS book, the data of cms/cms_book_page (the book's chapters hold the same pages
 * with fewer fields): title, brand, feature images or videos, meta rows, HTML content, link blocks
 * and the bottom link block of the page toolbar. Never returns null.
 */
public class PageBean {
    private int page_id;
    private String title;
    private int brand_id;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private String content;
    private List<LinkBlockBean> link_blocks;
    private LinkBlockBean bottom_link_block;
    private boolean page_has_detail;

    public int getPage_id() {
        return page_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<LinkBlockBean> getLink_blocks() {
        return link_blocks == null ? new ArrayList<>() : link_blocks;
    }

    public LinkBlockBean getBottom_link_block() {
        return bottom_link_block == null ? new LinkBlockBean() : bottom_link_block;
    }

    public boolean isPage_has_detail() {
        return page_has_detail;
    }
}
