package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import java.util.Calendar;

/**
 * Remembers when the modal ad was last checked, so the splash asks for it at most once a day.
 */
public class CMSModalAdHelper {
    private static final String PREFS_NAME = "cms_modal_ad_prefs";
    private static final String KEY_CHECK_DATE = "modal_ad_check_date";

    /**
     * The time of the last check, or null when none has been recorded.
     */
    public static Calendar getModalAdCheckDateCalendar(Context context) {
        long time = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_CHECK_DATE, 0L);
        if (time == 0L) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Records now as the time of the last check.
     */
    public static void setModalAdCheckDate(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_CHECK_DATE, System.currentTimeMillis()).apply();
    }
}
