package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * The route strings (ARouter paths) that the home buttons and side-menu entries open.
 */
public final class HomeStrings {
    public static int store_path = R.string.store_path;
    public static int my_point_path = R.string.my_point_path;
    public static int point_activity_path = R.string.point_activity_path;
    public static int coupon_activity_path = R.string.coupon_activity_path;
    public static int my_coupon_path = R.string.my_coupon_path;
    public static int my_reward_path = R.string.my_reward_path;
    public static int mission_path = R.string.mission_path;
    public static int news_path = R.string.news_path;
    public static int edm_path = R.string.edm_path;
    public static int message_path = R.string.message_path;
    public static int menu_path = R.string.menu_path;
    public static int brand_path = R.string.brand_path;
    public static int member_level_path = R.string.member_level_path;
    public static int service_path = R.string.service_path;
    public static int setting_path = R.string.setting_path;
    public static int transaction_path = R.string.transaction_path;
    public static int member_home_path = R.string.member_home_path;
}
