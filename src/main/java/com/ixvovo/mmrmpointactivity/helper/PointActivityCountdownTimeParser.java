package com.ixvovo.mmrmpointactivity.helper;

import theme.ThemeManager;

import android.content.Context;

/**
 * 點數活動倒數時間解析器。
 * Point Activity Countdown Time Parser.
 */
public class PointActivityCountdownTimeParser {

  /**
   * 把秒數轉換成時間字串
   * 1. 如果秒數 > 86400 則會回傳 文字：xx 天 xx 小時 xx 分鐘
   * 2. 如果秒數 < 86400 > 3600 則會回傳 文字：xx 小時 xx 分鐘 xx 秒
   * 3. 如果秒數 < 3600 > 60 則會回傳 文字：xx 分鐘 xx 秒
   * 4. 如果秒數 < 60 則會回傳 文字：xx 秒
   *
   * @param context 上下文環境。/ Context.
   * @param second 傳入秒數。/ Second.
   */
  public static String getTime(Context context, int second) {
    String result = "";
    if (second >= DAY_SECONDS) {
      // Example: 90061 gives 1 day, then 3661 gives 1 hour, then 61 gives 1 minute; leftover
      // seconds are not shown in this format.
      int day = second / DAY_SECONDS;
      second = second - DAY_SECONDS * day;
      int hour = second / HOUR_SECONDS;
      second = second - HOUR_SECONDS * hour;
      int min = second / MIN_SECONDS;
      result =
          context.getString(
              ThemeManager.getInstance().getStringResId("pointactivitylist_dayhourmin"), day, hour, min);
    } else if (second < DAY_SECONDS && second >= HOUR_SECONDS) {
      // Example: 3700 gives 1 hour, 1 minute, 40 seconds.
      int hour = second / HOUR_SECONDS;
      second = second - HOUR_SECONDS * hour;
      int min = second / MIN_SECONDS;
      second = second - MIN_SECONDS * min;
      result =
          context.getString(
              ThemeManager.getInstance().getStringResId("pointactivitylist_hourminsec"), hour, min, second);
    } else if (second < HOUR_SECONDS && second >= MIN_SECONDS) {
      // Example: 125 gives 2 minutes, 5 seconds.
      int min = second / MIN_SECONDS;
      second = second - MIN_SECONDS * min;
      result =
          context.getString(ThemeManager.getInstance().getStringResId("pointactivitylist_minsec"), min, second);
    } else if (second < MIN_SECONDS) {
      // Negative input also lands here and is formatted unchanged.
      result = context.getString(ThemeManager.getInstance().getStringResId("pointactivitylist_sec"), second);
    }
    return result;
  }

  private static final int DAY_SECONDS = 24 * 3600;
  private static final int HOUR_SECONDS = 60 * 60;
  private static final int MIN_SECONDS = 60;
}
