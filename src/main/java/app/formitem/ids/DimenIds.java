package app.formitem.ids;

import com.hanlin.app.R;

/**
 * Dimension resource ids of the app.formitem form items.
 */
public final class DimenIds {

    public static int defaultTextSize = R.dimen.defaultTextSize;
}
