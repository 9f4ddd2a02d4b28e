/*
 * Mutable holder for one coupon on the reward detail screen. It is constructed with the coupon id,
 * which the shown code never reassigns, and its other fields are then filled one by one through
 * setters. Until set, the string getters return an empty string, while couponType, brandId and
 * all_brands_avaliable keep their defaults of 0 and false. Views can therefore bind the strings
 * without null checks.
 */
package com.ixvovo.mmrmreward.model.local;

/**
 * A coupon of a reward as the reward detail shows it: from the coupon information (name, image,
 * total, duration, first brand, type 1 coupon or 2 fun ticket) and the stores it applies in.
 */
public class MyRewardDetailCouponBean {

    private int couponId;
    private int brandId;
    private String couponName;
    private String couponImageUrl;
    private String couponTotal;
    private String couponDuration;
    private int couponType;
    private boolean all_brands_avaliable;
    private String couponAvailableStore;

    public MyRewardDetailCouponBean(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getBrandId() {
        // Stays 0 until setBrandId is called; per the class comment it holds the coupon's first
        // brand.
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCouponName() {
        // Null maps to an empty string, so calling setCouponName(null) and never setting the name
        // read the same.
        return couponName == null ? "" : couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponDuration() {
        return couponDuration == null ? "" : couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public int getCouponType() {
        // 1 means a coupon and 2 a fun ticket; the value is 0 until setCouponType is called.
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public String getCouponAvailableStore() {
        return couponAvailableStore == null ? "" : couponAvailableStore;
    }

    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }
}
