package com.ixvovo.mmrmbase.model.local;

import java.util.Calendar;

/**
 * The default date of a search item: offset_days from today (0 today, -30 thirty days ago).
 */
public class SearchDate {
    private int offset_days;

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset_days);
        return calendar;
    }
}
