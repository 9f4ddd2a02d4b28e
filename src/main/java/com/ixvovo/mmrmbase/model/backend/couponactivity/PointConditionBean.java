package com.ixvovo.mmrmbase.model.backend.couponactivity;

/**
 * One way to redeem a coupon activity with points: the point id and the amount it takes.
 */
public class PointConditionBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


}
