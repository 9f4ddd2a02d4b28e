package com.ixvovo.mmrmedm.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One EDM page: the CMS list item's title, sub title, image and link block, and the brand's name
 * and image that the list fills in from the brand information (brand id 0: the item names no
 * brand). The pages get it as JSON in their arguments.
 */
public class EdmListData {
    private int edmId;
    private String edmTitle;
    private String edmSubtitle;
    private String edmImageUrl;
    private int brandId;
    private String brandName;
    private String brandImageUrl;
    private LinkBlockBean linkBlockBean;

    public EdmListData(CMSSearchListItemBean bean) {
        edmId = bean.getCms_list_item_id();
        edmTitle = bean.getTitle();
        edmSubtitle = bean.getSub_title();
        edmImageUrl = bean.getFeature_image().getUrl();
        brandId = TextUtils.isEmpty(bean.getBrand_id()) ? 0 : Integer.parseInt(bean.getBrand_id());
        linkBlockBean = bean.getLink_block();
    }

    public int getEdmId() {
        return edmId;
    }

    public String getEdmTitle() {
        return edmTitle;
    }

    public String getEdmSubtitle() {
        return edmSubtitle;
    }

    public String getEdmImageUrl() {
        return edmImageUrl;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public LinkBlockBean getLinkBlockBean() {
        return linkBlockBean;
    }
}
