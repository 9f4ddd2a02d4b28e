/*
 * Holds one row of a point-history list, either a section header or a point entry told apart by
 * viewType. The string getters turn null fields into empty strings. getDatetimeCalendar parses the
 * stored datetime text with a pattern read through the given Context.
 */
package com.ixvovo.mmrmpointapi.model.local;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import d.p.x.string;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailData {

    public @interface PointDetailListViewTypeDef {
    }

    /**
     * Values stored in viewType: 10 for a section header, 12 for a point entry; the setter stores
     * any int unchanged.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_POINT_DATA = 12;

    public int viewType;
    public String datetime;
    public String title;
    public String amount;
    public List<KeyValueBean> meta;
    public String id;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public Calendar getDatetimeCalendar(Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(string.point_datetimeformat));
        Calendar calendar = Calendar.getInstance();
        try {
            // If the text does not match the pattern, the exception is swallowed and the calendar
            // keeps the current time it was created with, so callers cannot tell a failed parse
            // from a row dated now.
            calendar.setTime(simpleDateFormat.parse(datetime));
        } catch (ParseException e) {
        }
        return calendar;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public List<KeyValueBean> getMeta() {
        // A null meta yields a fresh empty list that is not stored, so items added to the returned
        // list do not persist.
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(@PointDetailListViewTypeDef int viewType) {
        this.viewType = viewType;
    }
}
