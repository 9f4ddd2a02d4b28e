package res;

import com.hanlin.app.R;

/**
 * Images the app module's home screens set by resource id.
 */
public final class Drawables {
    public static int img_home_info_bg_n = R.drawable.img_home_info_bg_n;
    public static int backIcon = R.drawable.memberhome_back_icon;
    public static int memberCardIcon = R.drawable.memberhome_member_card_icon;
}
