package com.ixvovo.mmrmbrand.buttonid;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom buttons the brand home shows, by button id: the screens of the brand's stores and
 * offers. The ids are the home buttons' ids for the same screens; a configured button with any
 * other id is left out.
 */
public enum BrandHomeMainButtonIdEnum {
    STORE(1),
    POINT_ACTIVITY(3),
    COUPON_ACTIVITY(4),
    NEWS(8);

    private final int buttonId;

    BrandHomeMainButtonIdEnum(int buttonId) {
        this.buttonId = buttonId;
    }

    public int getButtonId() {
        return buttonId;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (BrandHomeMainButtonIdEnum value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }
}
