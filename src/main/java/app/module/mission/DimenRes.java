package app.module.mission;

import com.hanlin.app.R;

/**
 * Dimensions of the achievement detail popup.
 */
public final class DimenRes {
    public static final int s = R.dimen.s;
}
