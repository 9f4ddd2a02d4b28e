package app.res;

import com.hanlin.app.R;

/**
 * Colours the reward detail reads by resource id (the redeemed mask of its tickets).
 */
public final class RewardColors {
    public static int maskColor = R.color.maskColor;
    public static int maskTextColor = R.color.maskTextColor;
}
