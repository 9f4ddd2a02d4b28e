package app.core.point;

import com.hanlin.app.R;

/**
 * Layouts of the point form items.
 */
public final class PointLayouts {
    public static final int point_formview_item_expiring_point = R.layout.point_formview_item_expiring_point;
}
