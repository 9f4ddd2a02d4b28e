/*
 * Final copies of four layout ids under their own names: two formview_item layouts for form items,
 * and a view_ header and content pair for the current-point view.
 */
package app.module.couponactivity;

import com.hanlin.app.R;

/**
 * The coupon activity module's layout resources that its current-point items and dialog use.
 */
public final class Layouts {
    public static final int couponactivity_formview_item_coupon_activity_detail_point = R.layout.couponactivity_formview_item_coupon_activity_detail_point;
    public static final int couponactivity_formview_item_current_point = R.layout.couponactivity_formview_item_current_point;
    public static final int couponactivity_view_current_point_content = R.layout.couponactivity_view_current_point_content;
    public static final int couponactivity_view_current_point_header = R.layout.couponactivity_view_current_point_header;
}
