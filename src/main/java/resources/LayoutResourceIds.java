package resources;

import com.hanlin.app.R;

/**
 * Layouts of the my coupon list's rows.
 */
public final class LayoutResourceIds {
    public static int item_my_coupon = R.layout.item_my_coupon;
}
