package app.modules.point;

import com.hanlin.app.R;

/**
 * View ids of the point screens and popups.
 */
public final class Ids {
    public static final int header_title = R.id.header_title;
    public static final int header_point = R.id.header_point;
    public static final int content_point_record_form = R.id.content_point_record_form;
}
