package com.ixvovo.mmrmmember.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main buttons the member home shows, by button id: the member's own screens. The ids are the
 * home buttons' ids for the same screens; a configured button with any other id is left out.
 */
public enum MemberHomeButtonIdEnum {
    MY_POINT(2),
    MY_COUPON(5),
    REWARD(6),
    MISSION(7),
    MESSAGE(10),
    LEVEL(13),
    SETTING(15),
    TRANSACTION(16);

    private final int buttonId;

    MemberHomeButtonIdEnum(int buttonId) {
        this.buttonId = buttonId;
    }

    public int getButtonId() {
        return buttonId;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (MemberHomeButtonIdEnum value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }
}
