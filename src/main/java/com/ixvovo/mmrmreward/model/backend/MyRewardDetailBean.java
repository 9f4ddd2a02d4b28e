/*
 * Holds one reward detail from the backend, with getters that never return null. A missing string
 * reads as "" and a missing list reads as a new empty list. Two helpers turn the obtained coupons
 * and points into lists of their ids.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

public class MyRewardDetailBean {

    private int my_reward_id;
    private String title;
    private String subtitle;
    private String expired_datetime;
    private String status;
    private String redeem_datetime;
    private String remark;
    private List<KeyValueBean> meta;
    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public List<KeyValueBean> getMeta() {
        // While meta is null, each call returns a new empty list that is not stored, so items
        // added to it are lost.
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * Reads 0 when never set, because an int field cannot be null.
     */
    public int getMy_reward_id() {
        return my_reward_id;
    }

    /**
     * 取得回饋中所有優惠卷ID
     *
     * @return 優惠卷ID列表
     */
    public List<Integer> getObtainCouponIdList() {
        // Reads through getObtain_coupons, so a null list gives an empty result. Ids keep the
        // coupon order and duplicates are kept, for example coupons with ids 5, 9, 5 give [5, 9,
        // 5].
        return Stream.of(getObtain_coupons())
                .map(ObtainCouponsBean::getCoupon_id)
                .toList();
    }

    /**
     * 取得回饋中所有點數ID
     *
     * @return 點數ID列表
     */
    public List<Integer> getObtainPointsIdList() {
        // Same projection for points through getPoint_id; a null obtain_points also yields an
        // empty list.
        return Stream.of(getObtain_points())
                .map(ObtainPointsBean::getPoint_id)
                .toList();
    }

    public List<ObtainCouponsBean> getObtain_coupons() {
        // As with meta, the empty list returned for a null field is not kept, so setObtain_coupons
        // is the only way to store coupons.
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public String getRedeem_datetime() {
        return redeem_datetime == null ? "" : redeem_datetime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setExpired_datetime(String expired_datetime) {
        this.expired_datetime = expired_datetime;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMy_reward_id(int my_reward_id) {
        this.my_reward_id = my_reward_id;
    }

    public void setObtain_coupons(List<ObtainCouponsBean> obtain_coupons) {
        this.obtain_coupons = obtain_coupons;
    }

    public void setObtain_points(List<ObtainPointsBean> obtain_points) {
        this.obtain_points = obtain_points;
    }

    public void setRedeem_datetime(String redeem_datetime) {
        this.redeem_datetime = redeem_datetime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
