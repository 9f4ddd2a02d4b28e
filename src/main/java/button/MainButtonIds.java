package button;

import java.util.ArrayList;
import java.util.List;

/**
 * The main buttons the service home knows (button ids of button_config.json's "service_home"
 * main_button): the FAQ, the customer service phone, the feedback e-mail and the app rating (the
 * side menu's ids for them) and the service terms. Buttons with other ids are not shown.
 */
public class MainButtonIds {

    public static final int FAQ = 20;
    public static final int CUSTOMER_SERVICE_PHONE = 21;
    public static final int FEEDBACK_EMAIL = 22;
    public static final int APP_RATING = 23;
    public static final int SERVICE_TERMS = 24;

    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        list.add(FAQ);
        list.add(CUSTOMER_SERVICE_PHONE);
        list.add(FEEDBACK_EMAIL);
        list.add(APP_RATING);
        list.add(SERVICE_TERMS);
        return list;
    }
}
