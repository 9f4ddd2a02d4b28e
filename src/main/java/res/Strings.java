/*
 * Holds R.string ids for member home texts and routes, copied from R at class initialisation.
 */
package res;

import com.hanlin.app.R;

/**
 * Texts and route strings the member home reads by resource id.
 */
public final class Strings {
    public static int screenName = R.string.memberhome_screen_name;
    public static int memberHomeTitle = R.string.memberhome_title;
    /**
     * myCouponPath and pointDetailPath copy the same R.string entries as StringRes.my_coupon_path
     * and point_detail_path, so both classes give equal ids.
     */
    public static int myCouponPath = R.string.my_coupon_path;
    public static int pointDetailPath = R.string.point_detail_path;
    public static int detailPath = R.string.member_level_path;
    public static int takePhoto = R.string.memberhome_take_photo;
    public static int choosePhoto = R.string.memberhome_choose_photo;
    public static int photoPickerTitle = R.string.memberhome_photo_picker_title;
}
