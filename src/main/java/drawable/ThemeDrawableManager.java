/*
 * Creates drawables in the current theme's colours for the full screen barcode background and for
 * the selected and unselected dots of the barcode and information page indicators. Each getter
 * reads its colour by name from ThemeManager at call time and returns a new drawable.
 */
package drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import theme.ThemeManager;

/**
 * New drawables in the theme's colours for the full screen barcode and the page indicators.
 */
public final class ThemeDrawableManager {

    /**
     * Created eagerly with the class, so getInstance needs no null check or locking.
     */
    private static final ThemeDrawableManager INSTANCE = new ThemeDrawableManager();

    private ThemeDrawableManager() {
    }

    public static ThemeDrawableManager getInstance() {
        return INSTANCE;
    }

    public Drawable getFullBarcodeBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("barcode_background"));
    }

    public Drawable getFullBarcodeIndicatorSelected() {
        return createDot("barcode_indicator_selected");
    }

    public Drawable getFullBarcodeIndicatorUnselected() {
        return createDot("barcode_indicator_unselected");
    }

    public Drawable getInformationIndicatorSelected() {
        return createDot("information_indicator_selected");
    }

    public Drawable getInformationIndicatorUnselected() {
        return createDot("information_indicator_unselected");
    }

    /**
     * A round dot in the theme colour of that name.
     */
    private Drawable createDot(String colorName) {
        // A new GradientDrawable per call, so each indicator dot keeps its own state and bounds.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ThemeManager.getInstance().getColor(colorName));
        return dot;
    }
}
