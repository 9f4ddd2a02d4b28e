package app.resource.values;

import com.hanlin.app.R;

/**
 * Colour resource ids of the news list rows.
 */
public final class Colors {
    public static int common_brand_small_text = R.color.common_brand_small_text;
}
