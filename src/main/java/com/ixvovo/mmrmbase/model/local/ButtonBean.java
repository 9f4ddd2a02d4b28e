package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

/**
 * A configured button (home, menu, "more" popup). Its title and images are resource names of the
 * app's theme, resolved against the context's package.
 */
public class ButtonBean {
    private String button_id;
    private String title;
    private ButtonImageBean image;

    public String getButton_id() {
        return button_id;
    }

    /**
     * The string resource named by title, or title itself when no such resource exists.
     */
    public String getTitle(Context context) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        int resId = context.getResources().getIdentifier(title, "string", context.getPackageName());
        return (resId != 0) ? context.getString(resId) : title;
    }

    public ButtonImageBean getImage() {
        return (image != null) ? image : new ButtonImageBean();
    }

    /**
     * Drawable name of the button's normal image.
     */
    public static class ButtonImageBean {
        private String normal;

        /**
         * 0 when the name is empty or names no drawable.
         */
        public int getNormalResId(Context context) {
            return getDrawableResId(context, normal);
        }

        private static int getDrawableResId(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
    }
}
