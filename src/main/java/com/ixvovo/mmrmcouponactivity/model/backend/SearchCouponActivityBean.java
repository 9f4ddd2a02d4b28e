/*
 * Holds one search page as read from the response, with a setter for each field; a missing id list
 * reads as a fresh empty list and a missing system_datetime as "".
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupon_activity/search_coupon_activity: the activity ids, the next offset and the server's time.
 */
public class SearchCouponActivityBean {
    private List<Integer> coupon_activity_ids;
    /**
     * next and total are ints, so they read 0 when the response leaves them out.
     */
    private int next;
    private int total;
    /**
     * Kept as the server's text; any parsing is left to the caller.
     */
    private String system_datetime;

    public List<Integer> getCoupon_activity_ids() {
        return coupon_activity_ids == null ? new ArrayList<>() : coupon_activity_ids;
    }

    public void setCoupon_activity_ids(List<Integer> coupon_activity_ids) {
        this.coupon_activity_ids = coupon_activity_ids;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSystem_datetime() {
        return system_datetime == null ? "" : system_datetime;
    }

    public void setSystem_datetime(String system_datetime) {
        this.system_datetime = system_datetime;
    }


}
