package buttonaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The third-party login buttons of the member portal and the login screen, by button id, with the
 * login source (ThirdPartySourceEnum) each stands for. A configured button with another id is
 * left out.
 */
public enum ThirdPartyButtonType {
    FACEBOOK(61, "Facebook"),
    LINE(62, "Line"),
    GOOGLE(63, "Google");

    private final int buttonId;
    private final String source;

    ThirdPartyButtonType(int buttonId, String source) {
        this.buttonId = buttonId;
        this.source = source;
    }

    public int getButtonId() {
        return buttonId;
    }

    public String getSource() {
        return source;
    }

    public static ThirdPartyButtonType valueOfButtonId(int buttonId) {
        for (ThirdPartyButtonType value : values()) {
            if (value.buttonId == buttonId) {
                return value;
            }
        }
        return null;
    }

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (ThirdPartyButtonType value : values()) {
            list.add(value.buttonId);
        }
        return list;
    }
}
