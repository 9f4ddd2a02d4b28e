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
}
