package style;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

/**
 * New drawables in the theme's colours and images, one per call, for content containers and
 * form rows.
 */
public final class DrawableProvider {

    private static final DrawableProvider INSTANCE = new DrawableProvider();

    private DrawableProvider() {
    }

    public static DrawableProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The background of a block of detail content.
     */
    public Drawable getContainerBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_detail_content_background"));
    }

    /**
     * The background of a form row.
     */
    public Drawable getFormBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_form_entry_background"));
    }

    /**
     * The check box image: the checked one while checked, else the unchecked one.
     */
    public Drawable getCheckBoxIcon() {
        ThemeManager theme = ThemeManager.getInstance();
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_checked},
                ContextCompat.getDrawable(theme.getContext(), theme.getDrawableResId("btn_common_checkbox_on_n")));
        icon.addState(new int[]{},
                ContextCompat.getDrawable(theme.getContext(), theme.getDrawableResId("btn_common_checkbox_off_n")));
        return icon;
    }

    /**
     * The background of a list row: the list background colour.
     */
    public Drawable getListItemBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_list_background"));
    }

    /**
     * The radio button image: the chosen one while checked, else the unchosen one.
     */
    public Drawable getRadioDrawable() {
        ThemeManager theme = ThemeManager.getInstance();
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_checked},
                ContextCompat.getDrawable(theme.getContext(), theme.getDrawableResId("btn_common_radio_on_n")));
        icon.addState(new int[]{},
                ContextCompat.getDrawable(theme.getContext(), theme.getDrawableResId("btn_common_radio_off_n")));
        return icon;
    }
}
