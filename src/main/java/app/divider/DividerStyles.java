package app.divider;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ixvovo.mmrmbase.BaseMyApplication;

import theme.ThemeManager;

/**
 * The divider drawn between the buttons of a row (LinearLayout.setDividerDrawable): a thin line in
 * the theme's second text colour.
 */
public class DividerStyles {

    private static DividerStyles sInstance;

    public static synchronized DividerStyles getInstance() {
        if (sInstance == null) {
            sInstance = new DividerStyles();
        }
        return sInstance;
    }

    /**
     * A new drawable each call, one pixel wide per density unit.
     */
    public Drawable getDividerDrawable() {
        int width = Math.max(1, Math.round(BaseMyApplication.getContext().getResources().getDisplayMetrics().density));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(width, 0);
        drawable.setColor(ThemeManager.getInstance().getColor("background_text_second"));
        return drawable;
    }
}
