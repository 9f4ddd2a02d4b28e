package buttonaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The member buttons of the member portal and the login screen, by button id: login, register
 * and forget password, each opening its member screen. A configured button with another id is
 * left out.
 */
public enum MainButtonType {
    LOGIN(51, "/member/MemberLoginActivity"),
    REGISTER(52, "/member/RegisterRequiredActivity"),
    FORGET_PASSWORD(53, "/member/ForgetPasswordActivity");

    private final int buttonId;
    private final String route;

    MainButtonType(int buttonId, String route) {
        this.buttonId = buttonId;
        this.route = route;
    }

    public int getButtonId() {
        return buttonId;
    }

    public String getRoute() {
        return route;
    }

    public static MainButtonType valueOfButtonId(int buttonId) {
        for (MainButtonType value : values()) {
            if (value.buttonId == buttonId) {
                return value;
            }
        }
        return null;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (MainButtonType value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }
}
