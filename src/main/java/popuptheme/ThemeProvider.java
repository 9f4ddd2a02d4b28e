package popuptheme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import theme.ThemeManager;

/**
 * New backgrounds for the check popups (expiring points, key-value record), one per call, in the
 * theme's popup colours: a header, a content area and a footer.
 */
public final class ThemeProvider {

    private static final ThemeProvider INSTANCE = new ThemeProvider();

    private ThemeProvider() {
    }

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    public Drawable getExpiringHeaderBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_popup_check_header_background"));
    }

    public Drawable getExpiringContentBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_popup_check_content_background"));
    }

    public Drawable getExpiringFooterBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_popup_check_footer_background"));
    }

    public Drawable getKeyValueHeaderBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_popup_check_header_background"));
    }

    public Drawable getKeyValueContentBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("common_popup_check_content_background"));
    }
}
