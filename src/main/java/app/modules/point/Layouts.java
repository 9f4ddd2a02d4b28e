package app.modules.point;

import com.hanlin.app.R;

/**
 * Layouts of the point screens and popups.
 */
public final class Layouts {
    public static final int point_view_point_record_header = R.layout.point_view_point_record_header;
    public static final int point_view_point_record_content = R.layout.point_view_point_record_content;
}
