/*
 * Formats a remaining time in seconds as a themed countdown string, using the largest unit set
 * that fits: days/hours/minutes, hours/minutes/seconds, minutes/seconds, or seconds alone.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import theme.ThemeManager;

import android.content.Context;

public class CouponActivityCountdownTimeParser
{
	private static final int DAY_SECONDS  = 86400;
	private static final int HOUR_SECONDS = 3600;
	private static final int MIN_SECONDS  = 60;

	public static String getTime(Context context, int time)
	{
		if (time >= DAY_SECONDS)
		{
			// The day format drops seconds: 90061 gives day 1, hour 1, min 1 (90061 - 86400 =
			// 3661, 3661 / 3600 = 1, and 61 / 60 = 1).
			int day     = time / DAY_SECONDS;
			int hour    = (time - (day * DAY_SECONDS)) / HOUR_SECONDS;
			int min     = (time - (hour * HOUR_SECONDS) - (day * DAY_SECONDS)) / MIN_SECONDS;
			return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_dayhourmin"), day, hour, min);
		}
		else if (time < DAY_SECONDS && time >= HOUR_SECONDS)
		{
			// For example, 3725 gives hour 1, min 2, sec 5 (3725 - 3600 = 125, 125 / 60 = 2, 125 -
			// 120 = 5).
			int hour    = time / HOUR_SECONDS;
			int min     = (time - (hour * HOUR_SECONDS)) / MIN_SECONDS;
			int sec     = (time - (hour * HOUR_SECONDS) - (min * MIN_SECONDS));
			return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_hourminsec"), hour, min, sec);
		}
		else if (time < HOUR_SECONDS && time >= MIN_SECONDS)
		{
			int min     = time / MIN_SECONDS;
			int sec     = time - (min * MIN_SECONDS);
			return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_minsec"), min, sec);
		}
		else if (time < MIN_SECONDS)
		{
			// Negative input also ends up here, because it fails every >= check above, and it is
			// passed to the format unchanged.
			return context.getString(ThemeManager.getInstance().getStringResId("couponactivitylist_sec"), time);
		}
		else
		{
			return "";
		}
	}
}
