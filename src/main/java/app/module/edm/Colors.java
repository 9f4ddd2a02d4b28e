package app.module.edm;

import com.hanlin.app.R;

/**
 * Colour resource ids of the EDM page (EdmListFragment).
 */
public final class Colors {
    public static int common_brand_small_text = R.color.common_brand_small_text;
}
