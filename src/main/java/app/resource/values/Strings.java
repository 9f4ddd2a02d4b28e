package app.resource.values;

import com.hanlin.app.R;

/**
 * String resource ids of the news list rows.
 */
public final class Strings {
    public static int newslist_datetimeformat = R.string.newslist_datetimeformat;
    public static int newslist_footer = R.string.newslist_footer;
}
