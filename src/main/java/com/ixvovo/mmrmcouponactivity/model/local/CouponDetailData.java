/*
 * Gathers what the coupon detail screen displays into one mutable holder that is filled through
 * setters. Every field starts at a non-null default (empty strings, an empty meta list, a new
 * CouponInformationBean), so a partly filled object can be read without null checks.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupon that CouponDetailActivity shows: the coupon's information, its brand and the number of stores where it applies.
 */
public class CouponDetailData {
    private String title = "";
    private String duration = "";
    /**
     * Defaults to false, so a coupon counts as not transferable until setCanTransfer(true) is
     * called.
     */
    private boolean canTransfer;
    private String couponTotal = "";
    private String couponContent = "";
    private String couponImageUrl = "";
    /**
     * Each instance gets its own list, so getMeta never returns null or a shared list before
     * setMeta is called.
     */
    private List<KeyValueBean> meta = new ArrayList<>();
    /**
     * Starts as a new CouponInformationBean, so getOriginalData is non-null even before
     * setOriginalData runs.
     */
    private CouponInformationBean originalData = new CouponInformationBean();
    private boolean singleBrand;
    private String brandName = "";
    private String brandImageUrl = "";
    private boolean all_brands_avaliable;
    /**
     * A string, not a count, so the screen shows it exactly as set.
     */
    private String usableStoreAmount = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes shows up in this
     * object.
     */
    public List<KeyValueBean> getMeta() {
        return meta;
    }

    /**
     * Keeps the caller's list reference as it is, so a later change to that list also changes what
     * getMeta returns.
     */
    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public CouponInformationBean getOriginalData() {
        return originalData;
    }

    public void setOriginalData(CouponInformationBean originalData) {
        this.originalData = originalData;
    }

    public boolean isSingleBrand() {
        return singleBrand;
    }

    public void setSingleBrand(boolean singleBrand) {
        this.singleBrand = singleBrand;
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

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }


}
