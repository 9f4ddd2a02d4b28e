package com.ixvovo.mmrmbase.model.backend.pointactivity;

/**
 * One point a point activity gives on its redeem: the point and its amount.
 */
public class ObtainPointBean {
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
