package style;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import theme.ThemeManager;

/**
 * Gives views the theme's look.
 */
public final class ViewStyler {

    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] ANY = {};

    private ViewStyler() {
    }

    /**
     * A screen's action button: the button colours, and the disabled colours while it is
     * disabled.
     */
    public static void apply(TextView button) {
        ThemeManager theme = ThemeManager.getInstance();
        StateListDrawable background = new StateListDrawable();
        background.addState(DISABLED, new ColorDrawable(theme.getColor("common_button_disabled_background")));
        background.addState(ANY, new ColorDrawable(theme.getColor("common_button_background")));
        button.setBackground(background);
        button.setTextColor(new ColorStateList(new int[][]{DISABLED, ANY}, new int[]{
                theme.getColor("common_button_disabled_text"), theme.getColor("common_button_text")}));
    }

    /**
     * The message of an empty or error view: the second text colour on the main background.
     */
    public static void applyStyle(TextView textView) {
        textView.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
    }
}
