package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;
import com.hanlin.app.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a milestone reward's page, by view type: 1 the title, 2 the progress, 3 a ticket
 * (ticket type 1 a coupon, 2 a point) with its image, usage, brand and the member's state of it.
 */
public class MilestoneRewardListData {

    public MilestoneRewardListData(int viewType) {
        this.viewType = viewType;
    }
    private int viewType;
    private CharSequence title;
    private int id;
    private int ticketType;
    private String redeemStatus;
    private boolean hasLimit;
    private boolean rewardStock;
    private boolean complete;
    private int brandId;
    private String brandName;
    private String brandImageUrl;
    private String imageUrl;
    private String usageDuration;
    private String description;

    public int getViewType() {
        return viewType;
    }

    public CharSequence getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getRedeemStatus() {
        return redeemStatus == null ? "" : redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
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

    public String getUsageDuration() {
        return usageDuration == null ? "" : usageDuration;
    }

    public void setUsageDuration(String usageDuration) {
        this.usageDuration = usageDuration;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The mask image of the ticket: redeemed, sold out (reached but a limited stock is gone),
     * reached; none while not reached.
     */
    public int getRewardStatusImage() {
        if (TextUtils.equals(redeemStatus, "redeemed")) {
            return R.drawable.img_mission_reward_redeemed_n;
        }
        if (!complete) {
            return 0;
        }
        if (hasLimit && !rewardStock) {
            return R.drawable.img_mission_reward_soldout_n;
        }
        return R.drawable.img_mission_reward_completed_n;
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
