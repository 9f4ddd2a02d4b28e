package image;

import theme.ThemeManager;

/**
 * The theme's image for empty and error views.
 */
public final class EmptyImageProvider {

    private static final EmptyImageProvider INSTANCE = new EmptyImageProvider();

    private EmptyImageProvider() {
    }

    public static EmptyImageProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The drawable id of the error image (img_error_n).
     */
    public int getErrorImage() {
        return ThemeManager.getInstance().getDrawableId("img_error_n");
    }

    public int getImageResId() {
        return getErrorImage();
    }
}
