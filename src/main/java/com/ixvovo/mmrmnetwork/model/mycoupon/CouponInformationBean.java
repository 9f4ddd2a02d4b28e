/*
 * Holds one coupon's details as a plain bean. Its getters never return null for strings, lists or
 * the feature image, and give an empty string, a new empty list or a new FeatureImage instead. Key
 * lookups run over the external meta list, and isFunTicket builds on that lookup to read one flag.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

public class CouponInformationBean {
    private List<Integer> brand_ids;
    private boolean can_transfer;
    private String content;
    private int coupon_id;
    private String duration;
    private List<KeyValueBean> external_meta;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    private String third_party_promotion_code;
    private String title;
    private String total;

    /**
     * When brand_ids is unset, each call returns a new empty list, so items added to that result
     * are kept only after a list has been set through setBrand_ids.
     */
    public List<Integer> getBrand_ids() {
        return (brand_ids == null) ? (new ArrayList<>()) : brand_ids;
    }

    public String getContent() {
        return (content == null) ? ("") : content;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getDuration() {
        return (duration == null) ? ("") : duration;
    }

    /**
     * Scans getExternal_meta in order and returns the value of the first entry whose key equals
     * key; TextUtils.equals lets a null key match an entry whose key is null. With no match it
     * returns the value of a newly built KeyValueBean, so callers should not assume a non-empty
     * result.
     */
    public String getExternalMetaValue(String key) {
        return Stream.of(
                getExternal_meta()
        ).filter(
                value -> TextUtils.equals(value.getKey(), key)
        ).findFirst().orElse(
                new KeyValueBean()
        ).getValue();
    }

    public List<KeyValueBean> getExternal_meta() {
        return (external_meta == null) ? (new ArrayList<>()) : external_meta;
    }

    public FeatureImage getFeature_image() {
        return (feature_image == null) ? (new FeatureImage()) : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        return (meta == null) ? (new ArrayList<>()) : meta;
    }

    public String getThird_party_promotion_code() {
        return (third_party_promotion_code == null) ? ("") : third_party_promotion_code;
    }

    public String getTitle() {
        return (title == null) ? ("") : title;
    }

    public String getTotal() {
        return (total == null) ? ("") : total;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    /**
     * True only when the hide_store external meta value is exactly the text true; a missing entry,
     * True, or any other value gives false.
     */
    public boolean isFunTicket() {
        return TextUtils.equals(getExternalMetaValue("hide_store"), "true");
    }

    public void setBrand_ids(List<Integer> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public void setCan_transfer(boolean can_transfer) {
        this.can_transfer = can_transfer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setThird_party_promotion_code(String third_party_promotion_code) {
        this.third_party_promotion_code = third_party_promotion_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
