/*
 * Holds one menu item as the server sends it. The two list getters never return null, while the
 * string and image getters return whatever the answer held, which may be null.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu item (menu/menu_item_information): title, summary, price and feature image; with the
 * full information also its images, meta rows and HTML content.
 */
public class MenuItemInformationBean {
    private int menu_item_id;
    private String title;
    private String summary;
    private String price;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private String content;

    public int getMenu_item_id() {
        return menu_item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPrice() {
        return price;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    /**
     * A missing image list gives a new empty list on each call, so adding to that list changes
     * nothing stored here.
     */
    public List<FeatureImage> getImages() {
        return images != null ? images : new ArrayList<>();
    }

    /**
     * A missing meta list is handled the same way as a missing image list.
     */
    public List<KeyValueBean> getMeta() {
        return meta != null ? meta : new ArrayList<>();
    }

    public String getContent() {
        return content;
    }
}
