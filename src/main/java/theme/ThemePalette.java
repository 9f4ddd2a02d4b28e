package theme;

/**
 * The theme's main colours, read through ThemeManager.
 */
public class ThemePalette {

    private final ThemeManager mThemeManager;

    ThemePalette(ThemeManager themeManager) {
        mThemeManager = themeManager;
    }

    /**
     * The colour behind screen content (background_main).
     */
    public int getBackgroundColor() {
        return mThemeManager.getColor("background_main");
    }

    /**
     * The theme's main colour (common_button_background), as on its buttons and progress.
     */
    public int getMainColor() {
        return mThemeManager.getColor("common_button_background");
    }
}
