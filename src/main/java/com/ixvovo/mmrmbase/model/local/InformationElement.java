package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

/**
 * One line of an information item: a title between a prefix and a suffix. Each text is a string
 * resource name of the app's theme, or the text itself when no such resource exists. A line with a
 * title source ("point", "coupon", ...) gets its title from the member's data once it is loaded.
 */
public class InformationElement {
    private String title;
    private String prefix;
    private String suffix;
    private String title_source;
    private boolean indicator_visible;

    public String getTitle(Context context) {
        return resolve(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrefix(Context context) {
        return resolve(context, prefix);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix(Context context) {
        return resolve(context, suffix);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getTitle_source() {
        return title_source == null ? "" : title_source;
    }

    public boolean isIndicator_visible() {
        return indicator_visible;
    }

    public void setIndicator_visible(boolean indicator_visible) {
        this.indicator_visible = indicator_visible;
    }

    private static String resolve(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // A number is the text itself: getIdentifier reads a numeric name as a resource id.
        if (TextUtils.isDigitsOnly(text)) {
            return text;
        }
        int resId = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return (resId != 0) ? context.getString(resId) : text;
    }
}
