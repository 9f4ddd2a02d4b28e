/*
 * Creates a BlendModeColorFilter from a color int and a blend mode, adding nothing else.
 */
package app.formitem2;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class ColorFilters {
    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
