package app.res;

import com.hanlin.app.R;

/**
 * View ids of the reward detail's layout (the ids its checked-in binding names).
 */
public final class RewardIds {
    public static int titleId = R.id.reward_title;
    public static int subtitleId = R.id.reward_subtitle;
    public static int metaFormId = R.id.reward_form;
    public static int couponFormId = R.id.coupon_info_form;
    public static int pointFormId = R.id.point_info_form;
    public static int remarkFormId = R.id.remark_form;
    public static int redeemButtonId = R.id.btn_redeem;
}
