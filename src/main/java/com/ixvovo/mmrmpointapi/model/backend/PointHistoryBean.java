/*
 * Holds one point history record as parsed from the server. Fields are set only by deserialization
 * and the getters pass them through unchanged, except that absent meta reads as an empty list.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One point record of point/point_history: its transaction, type, time, signed amount and meta.
 */
public class PointHistoryBean {
    private String transaction_id;
    private String transaction_type;
    private String datetime;
    private String amount;
    private List<KeyValueBean> meta;

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getDatetime() {
        return datetime;
    }

    /**
     * The amount is kept as the server's signed string, and like the other string getters it may
     * return null.
     */
    public String getAmount() {
        return amount;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
