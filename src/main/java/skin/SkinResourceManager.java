/*
 * Forwards each lookup by name to ThemeManager's shared instance at call time, so results follow
 * whatever theme ThemeManager holds at that moment; the single instance is made when the class
 * loads.
 */
package skin;

import theme.ThemeManager;

/**
 * The theme's resources by name, as ThemeManager resolves them.
 */
public final class SkinResourceManager {

    private static final SkinResourceManager INSTANCE = new SkinResourceManager();

    private SkinResourceManager() {
    }

    public static SkinResourceManager getInstance() {
        return INSTANCE;
    }

    public int getDrawableId(String name) {
        return ThemeManager.getInstance().getDrawableId(name);
    }

    /**
     * Returns a colour value, while the other two return resource ids.
     */
    public int getColor(String name) {
        return ThemeManager.getInstance().getColor(name);
    }

    public int getStringId(String name) {
        return ThemeManager.getInstance().getStringId(name);
    }
}
