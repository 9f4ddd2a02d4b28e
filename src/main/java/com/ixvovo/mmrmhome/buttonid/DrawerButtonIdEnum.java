package com.ixvovo.mmrmhome.buttonid;

import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.model.local.ButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The button ids a side-menu entry may have: the module screens (same ids as
 * HomeBottomButtonIdEnum), the FAQ, the features that act on a server config value (configId, a
 * ConfigHandler id), and GROUP (99), a level-one entry that opens its sub buttons.
 */
public enum DrawerButtonIdEnum {
    STORE(1),
    MY_POINT(2),
    POINT_ACTIVITY(3),
    COUPON_ACTIVITY(4),
    MY_COUPON(5),
    REWARD(6),
    MISSION(7),
    NEWS(8),
    EDM(9),
    MESSAGE(10),
    MENU(11),
    BRAND(12),
    LEVEL(13),
    SERVICE(14),
    SETTING(15),
    TRANSACTION(16),
    MEMBER_HOME(17),
    MEMBER_CARD(18),
    POINT_DETAIL(19),
    FAQ(20),
    CUSTOMER_SERVICE_PHONE(21, ConfigHandler.CONFIG_CUSTOMER_SERVICE_PHONE),
    FEEDBACK_EMAIL(22, ConfigHandler.CONFIG_FEEDBACK_EMAIL),
    APP_RATING(23, ConfigHandler.CONFIG_APP_URL),
    GROUP(99);

    private final int buttonId;
    private final int configId;

    DrawerButtonIdEnum(int buttonId) {
        this(buttonId, -1);
    }

    DrawerButtonIdEnum(int buttonId, int configId) {
        this.buttonId = buttonId;
        this.configId = configId;
    }

    public int getButtonId() {
        return buttonId;
    }

    /**
     * -1 for entries that are no config feature.
     */
    public int getConfigId() {
        return configId;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (DrawerButtonIdEnum value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }

    /**
     * The position, among the buttons made from beans, of the bean at beanIndex: a bean whose id
     * is not listed here gets no button.
     */
    public static int buttonPosition(List<ButtonBean> beans, int beanIndex) {
        int position = 0;
        for (int i = 0; i < beanIndex; i++) {
            if (getButtonIdList().contains(beans.get(i).getButton_id())) position++;
        }
        return position;
    }

    /**
     * null when no entry has that id.
     */
    public static DrawerButtonIdEnum valueOfButtonId(int buttonId) {
        for (DrawerButtonIdEnum value : values()) {
            if (value.buttonId == buttonId) {
                return value;
            }
        }
        return null;
    }
}
