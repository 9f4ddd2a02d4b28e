package com.ixvovo.mmrmpointactivity;

/**
 * Layouts of the point activity detail and redeem result screens.
 */
public final class LayoutRes {
    public static int activityDetailLayout = R.layout.point_activity_detail_layout;
    public static int metaLayout = R.layout.point_activity_meta_layout;
    public static int pointsLayout = R.layout.point_activity_points_layout;
    public static int htmlLayout = R.layout.point_activity_html_layout;
    public static int pointRedeemResult = R.layout.point_redeem_result;
}
