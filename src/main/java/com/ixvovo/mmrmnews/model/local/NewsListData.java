package com.ixvovo.mmrmnews.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One row of the news list: the CMS list item's title, image, release date and link block, and
 * the brand's name and image that the list fills in from the brand information (brand id 0: the
 * item names no brand).
 */
public class NewsListData {
    private int newsId;
    private String newsTitle;
    private String newsImageUrl;
    private String releaseStartDatetime;
    private int brandId;
    private String brandName;
    private String brandImageUrl;
    private boolean headerQuarterBrand;
    private LinkBlockBean linkBlockBean;

    public NewsListData(CMSSearchListItemBean bean) {
        newsId = bean.getCms_list_item_id();
        newsTitle = bean.getTitle();
        newsImageUrl = bean.getFeature_image().getUrl();
        releaseStartDatetime = bean.getRelease_start_datetime();
        brandId = TextUtils.isEmpty(bean.getBrand_id()) ? 0 : Integer.parseInt(bean.getBrand_id());
        linkBlockBean = bean.getLink_block();
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsImageUrl() {
        return newsImageUrl;
    }

    public String getReleaseStartDatetime() {
        return releaseStartDatetime;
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

    public boolean isHeaderQuarterBrand() {
        return headerQuarterBrand;
    }

    public void setHeaderQuarterBrand(boolean headerQuarterBrand) {
        this.headerQuarterBrand = headerQuarterBrand;
    }

    public LinkBlockBean getLinkBlockBean() {
        return linkBlockBean;
    }
}
