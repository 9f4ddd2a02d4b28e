package com.ixvovo.mmrmnetwork.model.point;

/**
 * One amount of points that expires at one time (datetime in the server's format).
 */
public class PointDueToExpireBean {
    private String amount;
    private String datetime;

    public String getAmount() {
        return amount;
    }

    public String getDatetime() {
        return datetime;
    }
}
