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
    private static final int[] SELECTED = {android.R.attr.state_selected};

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

    /**
     * The first tab of a segmented bar: the bar's colour, and the button colour while selected.
     */
    public static void prepareTab(TextView tab) {
        ThemeManager theme = ThemeManager.getInstance();
        StateListDrawable background = new StateListDrawable();
        background.addState(SELECTED, new ColorDrawable(theme.getColor("common_button_background")));
        background.addState(ANY, new ColorDrawable(theme.getColor("common_toolbar_segmentation_bar_background")));
        tab.setBackground(background);
    }

    /**
     * The second tab of a segmented bar: as the first.
     */
    public static void prepareSecondTab(TextView tab) {
        prepareTab(tab);
    }

    /**
     * A tab's text: the button text colour while selected, else the bar's text colour.
     */
    public static void finishTab(TextView tab) {
        ThemeManager theme = ThemeManager.getInstance();
        tab.setTextColor(new ColorStateList(new int[][]{SELECTED, ANY}, new int[]{
                theme.getColor("common_button_text"), theme.getColor("common_toolbar_segmentation_text")}));
    }

    /**
     * A bottom button bar: the button colours behind its buttons.
     */
    public static void apply(android.view.View bar) {
        bar.setBackgroundColor(ThemeManager.getInstance().getColor("common_button_background"));
    }

    /**
     * A tab bar: the bar's colour, its text colours and the selected tab's indicator.
     */
    public static void styleTabLayout(com.google.android.material.tabs.TabLayout tabLayout) {
        ThemeManager theme = ThemeManager.getInstance();
        tabLayout.setBackgroundColor(theme.getColor("common_toolbar_segmentation_bar_background"));
        tabLayout.setTabTextColors(theme.getColor("common_toolbar_segmentation_text"), theme.getColor("common_button_background"));
        tabLayout.setSelectedTabIndicatorColor(theme.getColor("common_button_background"));
    }

    /**
     * A view on the screen's bottom: a text gets the button text colour, any other view the button
     * colours behind it.
     */
    public static void styleView(android.view.View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ThemeManager.getInstance().getColor("common_button_text"));
        } else {
            view.setBackgroundColor(ThemeManager.getInstance().getColor("common_button_background"));
        }
    }

    /**
     * A text that opens a link: the theme's emphasized list text colour, underlined.
     */
    public static void styleLinkText(TextView textView) {
        textView.setTextColor(ThemeManager.getInstance().getColor("common_list_emphasize_text"));
        textView.setPaintFlags(textView.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }
}
