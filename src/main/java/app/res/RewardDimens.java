/*
 * Copies the five dimension ids that the reward detail uses. Unlike RewardIds, every field here
 * keeps its resource entry's name.
 */
package app.res;

import com.hanlin.app.R;

/**
 * Dimensions the reward detail reads by resource id.
 */
public final class RewardDimens {
    public static int keyValueTextSize = R.dimen.keyValueTextSize;
    public static int couponSpacer = R.dimen.couponSpacer;
    public static int pointSpacer = R.dimen.pointSpacer;
    public static int ticketLeftWidth = R.dimen.ticketLeftWidth;
    public static int ticketLeftHeight = R.dimen.ticketLeftHeight;
}
