package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One CMS list item (an ad, a news item ...): id, type, title, sub title, image, brand id and
 * the link block it leads to. Getters never return null.
 */
public class CMSSearchListItemBean {
    private int cms_list_item_id;
    private String type;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    private String brand_id;
    private LinkBlockBean link_block;

    public int getCms_list_item_id() {
        return cms_list_item_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getBrand_id() {
        return brand_id == null ? "" : brand_id;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    // When the item is released (news rows show its date), "yyyy/MM/dd HH:mm:ss"
    private String release_start_datetime;

    public String getRelease_start_datetime() {
        return release_start_datetime == null ? "" : release_start_datetime;
    }
}
