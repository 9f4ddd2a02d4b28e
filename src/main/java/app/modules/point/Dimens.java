package app.modules.point;

import com.hanlin.app.R;

/**
 * Dimension resources of the point screens and popups.
 */
public final class Dimens {
    public static final int s = R.dimen.s;
}
