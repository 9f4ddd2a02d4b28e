/*
 * Holds one of the member's coupons as a mutable bean that the coupon screens fill field by field
 * through setters and then hand on. Every String getter maps null to "", so screens can bind the
 * texts directly. getCouponExternalMetaValue reads one setting out of the key/value meta list.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's coupons as the coupon screens hand it on (as JSON, e.g. to the coupon code
 * screen): its title, validity text, image, code, state, type (1 coupon, 2 funticket), brand,
 * usable stores and external meta (key/value settings such as
 * "coupon_id_hide"). Getters never return null.
 */
public class MyCouponData {
    private String title;
    private String duration;
    private String couponImageUrl;
    private String couponCode;
    private List<KeyValueBean> couponExternalMeta;
    private String couponStatus;
    private String couponAmount;
    /**
     * couponId and myCouponId are separate ints, and each stays 0 until its setter runs.
     */
    private int couponId;
    private int myCouponId;
    private String couponNo;
    /**
     * Defaults to 0, which is neither type, until setCouponType runs.
     */
    private int couponType;
    private String funticketUrl;
    /**
     * The booleans default to false when their setters are never called.
     */
    private boolean couponFromTransferred;
    private String transferAccount;
    private boolean singleBrand;
    private String brandName;
    private String brandImageUrl;
    private boolean canTransfer;
    /**
     * Its serialized key follows this field name exactly as spelled, and the getter and setter
     * carry the same spelling.
     */
    private boolean all_brands_avaliable;
    /**
     * usableStoreAmount and couponTotal are kept as strings, so their getters return "" when they
     * are unset, never 0.
     */
    private String usableStoreAmount;
    private String couponTotal;
    private String couponContent;
    /**
     * transient keeps this object out of Java serialization and out of JSON written by serializers
     * that honour the modifier, such as Gson. It can be set but has no getter in this class.
     */
    private transient Object originalData;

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
        // A null meta list is treated as empty, so the search falls through to "" instead of
        // throwing.
        List<KeyValueBean> meta = couponExternalMeta == null ? new ArrayList<>() : couponExternalMeta;
        for (KeyValueBean bean : meta) {
            // key.equals puts the argument first, so a null key throws NullPointerException, while
            // an entry whose key is null is simply skipped. The first match wins: for
            // [("coupon_id_hide","1"), ("coupon_id_hide","0")] the result is "1".
            if (key.equals(bean.getKey())) {
                return bean.getValue();
            }
        }
        return "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponExternalMeta(List<KeyValueBean> couponExternalMeta) {
        this.couponExternalMeta = couponExternalMeta;
    }

    public String getCouponStatus() {
        return couponStatus == null ? "" : couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponAmount() {
        return couponAmount == null ? "" : couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getMyCouponId() {
        return myCouponId;
    }

    public void setMyCouponId(int myCouponId) {
        this.myCouponId = myCouponId;
    }

    public String getCouponNo() {
        return couponNo == null ? "" : couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getFunticketUrl() {
        return funticketUrl == null ? "" : funticketUrl;
    }

    public void setFunticketUrl(String funticketUrl) {
        this.funticketUrl = funticketUrl;
    }

    public boolean isCouponFromTransferred() {
        return couponFromTransferred;
    }

    public void setCouponFromTransferred(boolean couponFromTransferred) {
        this.couponFromTransferred = couponFromTransferred;
    }

    public String getTransferAccount() {
        return transferAccount == null ? "" : transferAccount;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public boolean isSingleBrand() {
        return singleBrand;
    }

    public void setSingleBrand(boolean singleBrand) {
        this.singleBrand = singleBrand;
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

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount == null ? "" : usableStoreAmount;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponContent() {
        return couponContent == null ? "" : couponContent;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setOriginalData(Object originalData) {
        this.originalData = originalData;
    }
}
