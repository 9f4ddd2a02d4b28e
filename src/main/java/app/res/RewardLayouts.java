package app.res;

import com.hanlin.app.R;

/**
 * Layouts of the reward module read by resource id.
 */
public final class RewardLayouts {
    public static int activity_my_reward_detail = R.layout.activity_my_reward_detail;
}
