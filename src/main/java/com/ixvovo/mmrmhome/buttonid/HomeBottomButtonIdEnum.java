package com.ixvovo.mmrmhome.buttonid;

import com.ixvovo.mmrmhome.HomeStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * The button ids a home main button may have, each with the route string of the module screen it
 * opens (0: handled by the screen's listener) and whether that screen needs a logged-in member.
 * The side menu and the navigation bar use the same ids for the same screens.
 */
public enum HomeBottomButtonIdEnum {
    STORE(1, HomeStrings.store_path, false),
    MY_POINT(2, HomeStrings.my_point_path, true),
    POINT_ACTIVITY(3, HomeStrings.point_activity_path, false),
    COUPON_ACTIVITY(4, HomeStrings.coupon_activity_path, false),
    MY_COUPON(5, HomeStrings.my_coupon_path, true),
    REWARD(6, HomeStrings.my_reward_path, true),
    MISSION(7, HomeStrings.mission_path, false),
    NEWS(8, HomeStrings.news_path, false),
    EDM(9, HomeStrings.edm_path, false),
    MESSAGE(10, HomeStrings.message_path, false),
    MENU(11, HomeStrings.menu_path, false),
    BRAND(12, HomeStrings.brand_path, false),
    LEVEL(13, HomeStrings.member_level_path, true),
    SERVICE(14, HomeStrings.service_path, false),
    SETTING(15, HomeStrings.setting_path, false),
    TRANSACTION(16, HomeStrings.transaction_path, true),
    MEMBER_HOME(17, HomeStrings.member_home_path, true),
    MEMBER_CARD(18, 0, false),
    POINT_DETAIL(19, 0, false);

    private final int buttonId;
    private final int routeResId;
    private final boolean loginRequired;

    HomeBottomButtonIdEnum(int buttonId, int routeResId, boolean loginRequired) {
        this.buttonId = buttonId;
        this.routeResId = routeResId;
        this.loginRequired = loginRequired;
    }

    public int getButtonId() {
        return buttonId;
    }

    public int getRouteResId() {
        return routeResId;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (HomeBottomButtonIdEnum value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }

    /**
     * null when no entry has that id.
     */
    public static HomeBottomButtonIdEnum valueOfButtonId(int buttonId) {
        for (HomeBottomButtonIdEnum value : values()) {
            if (value.buttonId == buttonId) {
                return value;
            }
        }
        return null;
    }
}
