package app.resource.values;

import com.hanlin.app.R;

/**
 * Dimension resource ids of the news list rows.
 */
public final class Dimens {
    public static int brand_label_text_size = R.dimen.brand_label_text_size;
}
