package app.module.couponactivity;

import com.hanlin.app.R;

/**
 * The coupon activity module's id resources that its current-point items and dialog use.
 */
public final class Ids {
    public static final int content_current_point_form = R.id.content_current_point_form;
    public static final int point = R.id.point;
    public static final int point_name = R.id.point_name;
    public static final int point_unit = R.id.point_unit;
    public static final int root_layout = R.id.root_layout;
}
