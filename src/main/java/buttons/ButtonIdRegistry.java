package buttons;

import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries the setting home knows (button ids of button_config.json's "setting_home"
 * main_button): the app's notification settings, the wallet and payment settings, and the module
 * screens of the home's buttons that have a route. Buttons with other ids are not shown.
 */
public class ButtonIdRegistry {

    public static final int NOTIFICATION = 31;
    public static final int WALLET = 32;
    public static final int PAYMENT = 33;

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        list.add(NOTIFICATION);
        list.add(WALLET);
        list.add(PAYMENT);
        for (HomeBottomButtonIdEnum value : HomeBottomButtonIdEnum.values()) {
            if (value.getRouteResId() != 0) {
                list.add(value.getButtonId());
            }
        }
        return list;
    }
}
