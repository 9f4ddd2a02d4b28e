package app.core.point;

import com.hanlin.app.R;

/**
 * View ids of the point form items.
 */
public final class PointViewIds {
    public static final int root_layout = R.id.root_layout;
    public static final int point_unit = R.id.point_unit;
    public static final int point = R.id.point;
    public static final int expiring_date = R.id.expiring_date;
}
