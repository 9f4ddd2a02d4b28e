package app.module.edm;

import com.hanlin.app.R;

/**
 * Dimension resource ids of the EDM page (EdmListFragment): s is the brand label's text size.
 */
public final class Dimens {
    public static int s = R.dimen.s;
}
