package com.ixvovo.mmrmmycouponapi.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's coupons as the coupon screens hand it on (as JSON, e.g. to the coupon code
 * screen): its title, validity text, image, code and external meta (key/value settings such as
 * "coupon_id_hide"). Getters never return null.
 */
public class MyCouponData {
    private String title;
    private String duration;
    private String couponImageUrl;
    private String couponCode;
    private List<KeyValueBean> couponExternalMeta;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    /**
     * The value of the external meta entry with this key; "" when there is none.
     */
    public String getCouponExternalMetaValue(String key) {
        List<KeyValueBean> meta = couponExternalMeta == null ? new ArrayList<>() : couponExternalMeta;
        for (KeyValueBean bean : meta) {
            if (key.equals(bean.getKey())) {
                return bean.getValue();
            }
        }
        return "";
    }
}
