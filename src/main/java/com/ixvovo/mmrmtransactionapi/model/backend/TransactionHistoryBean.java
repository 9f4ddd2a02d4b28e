package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction of transaction/transaction_history: its brand, time, type ("normal" or a return),
 * amount, note and the meta rows (store, number) the list shows.
 */
public class TransactionHistoryBean {
    private int transaction_id;
    private int brand_id;
    private String datetime;
    private String transaction_type;
    private String amount;
    private String note;
    private List<KeyValueBean> meta;

    public int getTransaction_id() {
        return transaction_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getNote() {
        return note;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
