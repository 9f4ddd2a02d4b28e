package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the task reward page, by view type: 1 a task's title, 2 its description, 3 a ticket
 * (coupon or point) with its image, usage and brand, 4 the divider after a task.
 */
public class TaskRewardListData {

    public TaskRewardListData(int viewType) {
        this.viewType = viewType;
    }
    private int viewType;
    private String title;
    private int ticketType;
    private String brandName;
    private String brandImageUrl;
    private String imageUrl;
    private String usageDuration;
    private String description;

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUsageDuration(String usageDuration) {
        this.usageDuration = usageDuration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The ticket's rows under its title: the usage duration and the description, where set.
     */
    public List<KeyValueBean> getMeta() {
        List<KeyValueBean> meta = new ArrayList<>();
        for (String value : new String[]{usageDuration, description}) {
            if (!TextUtils.isEmpty(value)) {
                KeyValueBean bean = new KeyValueBean();
                bean.setKey("");
                bean.setValue(value);
                meta.add(bean);
            }
        }
        return meta;
    }

    /**
     * The brand row shows for a ticket of one brand.
     */
    public boolean isBrandVisibility() {
        return !TextUtils.isEmpty(brandName);
    }
}
