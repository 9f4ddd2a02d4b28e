/*
 * Holds one voucher row of an activity's detail screen. Only the constructor sets the id, and the
 * other fields are filled afterwards through their setters.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One voucher that a coupon activity gives, as its detail screen lists it: name, image, amount, period and brand.
 */
public class CouponActivityDetailVoucherBean {
    /**
     * Has no setter, so it stays the id given to the constructor.
     */
    private int voucherId;
    /**
     * Stays 0 until setBrandId is called.
     */
    private int brandId;
    /**
     * The strings start empty, so the getters return "" rather than null. A setter given null
     * stores null as it is.
     */
    private String voucherName = "";
    private String voucherImageUrl = "";
    private String voucherTotal = "";
    private String voucherDuration = "";

    public CouponActivityDetailVoucherBean(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getVoucherImageUrl() {
        return voucherImageUrl;
    }

    public void setVoucherImageUrl(String voucherImageUrl) {
        this.voucherImageUrl = voucherImageUrl;
    }

    public String getVoucherTotal() {
        return voucherTotal;
    }

    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }

    public String getVoucherDuration() {
        return voucherDuration;
    }

    public void setVoucherDuration(String voucherDuration) {
        this.voucherDuration = voucherDuration;
    }


}
