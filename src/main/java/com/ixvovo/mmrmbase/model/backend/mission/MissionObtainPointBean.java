package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * One point a mission task or milestone reward gives: the point and its amount.
 */
public class MissionObtainPointBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
