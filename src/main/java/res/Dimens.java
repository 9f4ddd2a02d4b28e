package res;

import com.hanlin.app.R;

/**
 * Dimensions the app module's home screens read by resource id.
 */
public final class Dimens {
    public static int information_divider_height = R.dimen.information_divider_height;
    public static int navButtonPadding = R.dimen.memberhome_nav_button_padding;
}
