package common.ui.res;

import com.hanlin.app.R;

/**
 * View ids of the mission detail's milestone reward row.
 */
public final class IdRes {
    public static final int redeem_status_image = R.id.redeem_status_image;
    public static final int progress_title = R.id.progress_title;
    public static final int root_layout = R.id.root_layout;
}
