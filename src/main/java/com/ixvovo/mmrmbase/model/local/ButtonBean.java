package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A configured button (home, menu, "more" popup). Its title and images are resource names of the
 * app's theme, resolved against the context's package. button_id is the numeric id that the
 * screen's button id enum maps to an action; a side-menu group holds its entries in sub_buttons.
 */
public class ButtonBean {
    private int button_id;
    private String title;
    private ButtonImageBean image;
    private List<ButtonBean> sub_buttons;
    private ButtonColorBean title_color;
    private ButtonColorBean background_color;

    public int getButton_id() {
        return button_id;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }

    /**
     * Empty when the button has no sub buttons.
     */
    public List<ButtonBean> getSub_buttons() {
        return (sub_buttons != null) ? sub_buttons : new ArrayList<>();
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
     * Drawable names of the button's normal and selected images.
     */
    public static class ButtonImageBean {
        private String normal;
        private String selected;

        /**
         * 0 when the name is empty or names no drawable.
         */
        public int getNormalResId(Context context) {
            return getDrawableResId(context, normal);
        }

        /**
         * 0 when the name is empty or names no drawable.
         */
        public int getSelectedResId(Context context) {
            return getDrawableResId(context, selected);
        }

        private static int getDrawableResId(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
    }

    public ButtonColorBean getTitle_color() {
        return (title_color != null) ? title_color : new ButtonColorBean();
    }

    public ButtonColorBean getBackground_color() {
        return (background_color != null) ? background_color : new ButtonColorBean();
    }

    /**
     * A button colour: the name of a theme colour resource, else a hex value ("#RRGGBB").
     */
    public static class ButtonColorBean {
        private String name;
        private String hex;

        public String getName() {
            return (name != null) ? name : "";
        }

        public String getHex() {
            return (hex != null) ? hex : "";
        }

        /**
         * The named colour, else the hex colour; transparent when neither is set or valid.
         */
        public int getColor(Context context) {
            if (!TextUtils.isEmpty(name)) {
                int resId = context.getResources().getIdentifier(name, "color", context.getPackageName());
                if (resId != 0) {
                    return androidx.core.content.ContextCompat.getColor(context, resId);
                }
            }
            if (!TextUtils.isEmpty(hex)) {
                try {
                    return android.graphics.Color.parseColor(hex);
                } catch (IllegalArgumentException e) {
                    return android.graphics.Color.TRANSPARENT;
                }
            }
            return android.graphics.Color.TRANSPARENT;
        }
    }

    private Boolean hidden;

    /**
     * True when the config marks the button hidden ("hidden": true); such a button is not shown.
     */
    public boolean isButtonHidden(Context context) {
        return Boolean.TRUE.equals(hidden);
    }
}
