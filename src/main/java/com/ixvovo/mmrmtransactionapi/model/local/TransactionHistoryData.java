/*
 * One row of the transaction lists, held as plain settable fields that list code fills from the
 * backend beans and reads back to draw the row. getDatetimeCalendar turns the stored datetime
 * string into a Calendar through the app's date-time format.
 */
package com.ixvovo.mmrmtransactionapi.model.local;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import format.AmountParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One row of the transaction lists: a month header (view type 10) or a transaction (12).
 */
public class TransactionHistoryData {
    private int viewType;
    private int transactionId;
    private String datetime;
    private String title;
    private String iconUrl;
    private String amount;
    /**
     * Starts as an empty list, so a row built without meta can be read without a null check unless
     * setTxMeta is given null.
     */
    private List<KeyValueBean> txMeta = new ArrayList<>();

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * The datetime read in the server's format; now when it cannot be read.
     */
    public Calendar getDatetimeCalendar(Context context) {
        // Defaults to the current time, which the parsed time replaces only when parsing succeeds.
        Calendar calendar = Calendar.getInstance();
        try {
            // A null datetime makes parse throw NullPointerException, which is caught like a
            // ParseException, so both fall back to now.
            calendar.setTime(AmountParser.getDateTimeFormat(context).parse(datetime));
        } catch (ParseException | NullPointerException e) {
            // keeps now
        }
        return calendar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<KeyValueBean> getTxMeta() {
        return txMeta;
    }

    public void setTxMeta(List<KeyValueBean> txMeta) {
        this.txMeta = txMeta;
    }
}
