package button;

import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom buttons the service home knows (button ids of button_config.json's "service_home"
 * bottom_button): the module screens of the home's buttons that have a route, and the service
 * home's own main button ids. Buttons with other ids are not shown.
 */
public class BottomButtonIds {

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (HomeBottomButtonIdEnum value : HomeBottomButtonIdEnum.values()) {
            if (value.getRouteResId() != 0) {
                list.add(value.getButtonId());
            }
        }
        list.addAll(MainButtonIds.getButtonIdList());
        return list;
    }
}
