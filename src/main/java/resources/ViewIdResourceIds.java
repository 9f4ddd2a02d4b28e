package resources;

import com.hanlin.app.R;

/**
 * View ids of the my coupon list's rows.
 */
public final class ViewIdResourceIds {
    public static int coupon_container = R.id.coupon_container;
    public static int ticket_image = R.id.ticket_image;
    public static int ticket_description = R.id.ticket_description;
    public static int mask_frame = R.id.mask_frame;
}
