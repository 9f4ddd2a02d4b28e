/*
 * Holds one coupon row of an activity's detail screen. Only the constructor sets the id, and every
 * other field is filled afterwards through its setter, so a row that is never filled reads as
 * empty strings, false flags, brand 0 and type 1.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One coupon that a coupon activity gives, as its detail screen lists it: name, image, amount, period, type (1 coupon, 2 fun ticket), brand and the number of stores where it applies.
 */
public class CouponActivityDetailCouponBean {
    /**
     * No setter exists, so the id cannot change after construction.
     */
    private int couponId;
    private boolean singleBrand;
    private int brandId;
    /**
     * The string fields start as empty strings, so their getters return "" rather than null until
     * a setter is given null.
     */
    private String couponName = "";
    private String couponImageUrl = "";
    private String couponTotal = "";
    private String couponDuration = "";
    /**
     * Starts at 1, so a row whose type is never set counts as a coupon rather than a fun ticket.
     */
    private int couponType = 1;
    private boolean all_brands_avaliable;
    /**
     * Held as text, not a number, so it is shown exactly as given.
     */
    private String couponAvailableStore = "";

    public CouponActivityDetailCouponBean(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public boolean isSingleBrand() {
        return singleBrand;
    }

    public void setSingleBrand(boolean singleBrand) {
        this.singleBrand = singleBrand;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public int getCouponType() {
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
        return couponAvailableStore;
    }

    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }


}
