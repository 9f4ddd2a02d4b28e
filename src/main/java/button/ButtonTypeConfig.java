package button;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom buttons a store detail screen knows (button ids of button_config.json's
 * "store_detail"): call the store, navigate to it on a map, open its brand. Buttons with other ids
 * are not shown.
 */
public class ButtonTypeConfig {

    public static final int CALL = 1;
    public static final int NAVIGATION = 2;
    public static final int BRAND = 3;

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        list.add(CALL);
        list.add(NAVIGATION);
        list.add(BRAND);
        return list;
    }
}
