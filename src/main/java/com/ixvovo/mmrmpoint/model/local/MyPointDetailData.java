/*
 * Holds one row of the point detail list, either a section header or a point transaction, told
 * apart by viewType. Its string getters turn null into an empty string and getMeta turns null into
 * a new empty list, so callers need no null checks.
 */
package com.ixvovo.mmrmpoint.model.local;

import theme.ThemeManager;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailData {

    /**
     * 標題
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    /**
     * POINT DATA
     */
    public static final int VIEW_TYPE_POINT_DATA = 12;

    /**
     * Lets lint flag setViewType calls whose argument is not one of the two view type constants.
     */
    @IntDef({VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_POINT_DATA})
    public @interface PointDetailListViewTypeDef {
    }

    private int viewType;
    private String title;
    private String datetime;
    private String amount;
    private String id;
    private List<KeyValueBean> meta;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    /**
     * Parses the stored date-time with the pattern from the theme's format string. When parsing
     * fails, as it does for an empty date-time, the calendar keeps the current time.
     */
    public Calendar getDatetimeCalendar(Context context) {
        DateFormat dateFormat = new SimpleDateFormat(context.getString(ThemeManager.getInstance().getStringId("point_datetimeformat")));
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(getDatetime()));
        } catch (ParseException e) {
            // NOP
        }
        return calendar;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(@PointDetailListViewTypeDef int viewType) {
        this.viewType = viewType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<KeyValueBean> getMeta() {
        // The empty list is not stored, so items added to it are lost.
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }
}
