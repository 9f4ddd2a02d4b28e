/*
 * Holds R.string ids for the app id, the coupon code title and the level progress texts.
 */
package resources;

import com.hanlin.app.R;

/**
 * String resource ids the app's own classes read.
 */
public final class Strings {
    public static int app_id = R.string.app_id;
    public static int coupon_code_title = R.string.coupon_code_title;
    /**
     * Five progress type strings numbered 1 to 5; a caller that chooses one by number must map
     * that number to the matching field itself.
     */
    public static int level_progress_type1 = R.string.level_progress_type1;
    public static int level_progress_type2 = R.string.level_progress_type2;
    public static int level_progress_type3 = R.string.level_progress_type3;
    public static int level_progress_type4 = R.string.level_progress_type4;
    public static int level_progress_type5 = R.string.level_progress_type5;
}
