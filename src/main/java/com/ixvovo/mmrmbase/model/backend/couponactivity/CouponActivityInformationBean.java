/*
 * Holds one coupon activity for the client. Getters turn null strings into "" and null lists into
 * new empty lists, so callers can iterate or compare without null checks. Setters let the app fill
 * or adjust a bean itself. redeemTypeName is the only field meant for display alone, and it is
 * marked transient so serializers that honour the modifier leave it out.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One coupon activity as coupon_activity/coupon_activity_information describes it: brand, title, image, period, status (unopened, opening, closed), redeem type (free, point, redeem_code), point conditions, the coupons and vouchers it gives, and with full info its content and meta.
 */
public class CouponActivityInformationBean {
    /**
     * Integer ids read 0 when the answer omits them, since int fields default to 0.
     */
    private int coupon_activity_id;
    private int brand_id;
    private String title;
    private FeatureImage feature_image;
    private String start_datetime;
    private String end_datetime;
    private String status;
    private String redeem_type;
    /**
     * Reads 0 when absent, so the bean cannot tell an omitted value from a real 0.
     */
    private int remaining;
    private List<PointConditionBean> point_condition;
    /**
     * Same shape as point_condition but kept as a separate list; each entry's amount is a string,
     * not a number.
     */
    private List<PointConditionBean> external_point_condition;
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;
    private String content;
    private List<KeyValueBean> meta;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public void setCoupon_activity_id(int coupon_activity_id) {
        this.coupon_activity_id = coupon_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gives a new FeatureImage when absent, so callers never get null, but changes made to that
     * object are not kept.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public void setRedeem_type(String redeem_type) {
        this.redeem_type = redeem_type;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    /**
     * Gives a new empty list each time the field is null, so items added to the result are lost;
     * call setPoint_condition to store a list.
     */
    public List<PointConditionBean> getPoint_condition() {
        return point_condition == null ? new ArrayList<>() : point_condition;
    }

    public void setPoint_condition(List<PointConditionBean> point_condition) {
        this.point_condition = point_condition;
    }

    public List<PointConditionBean> getExternal_point_condition() {
        return external_point_condition == null ? new ArrayList<>() : external_point_condition;
    }

    public void setExternal_point_condition(List<PointConditionBean> external_point_condition) {
        this.external_point_condition = external_point_condition;
    }

    /**
     * Like the other list getters, a null field yields a new list per call, so two calls do not
     * return the same object.
     */
    public List<Integer> getCoupon_ids() {
        return coupon_ids == null ? new ArrayList<>() : coupon_ids;
    }

    public void setCoupon_ids(List<Integer> coupon_ids) {
        this.coupon_ids = coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    public void setVoucher_ids(List<Integer> voucher_ids) {
        this.voucher_ids = voucher_ids;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * meta arrives only with full info; otherwise this gives an empty list rather than null.
     */
    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    /**
     * Not filled from the answer; the app sets it before showing the activity.
     */
    private transient String redeemTypeName;

    /** The name of the redeem type, as the brand home shows it (not from the server). */
    public String getRedeemTypeName() {
        // Stays "" until setRedeemTypeName is called, since no server field fills it.
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
