package com.ixvovo.mmrmpointactivity;

/**
 * Strings of the point activity detail screen: the route of the redeem result.
 */
public final class StringRes {
    public static int redeemResultPath = R.string.point_activity_redeem_result_path;
}
