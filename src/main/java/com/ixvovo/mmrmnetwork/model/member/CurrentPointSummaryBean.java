package com.ixvovo.mmrmnetwork.model.member;

/**
 * One kind of point the member holds: its point id and the amount, formatted by the server
 * ("1,200").
 */
public class CurrentPointSummaryBean {
    private int point_id;
    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
