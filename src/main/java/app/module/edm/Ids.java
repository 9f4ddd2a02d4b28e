package app.module.edm;

import com.hanlin.app.R;

/**
 * View ids of the EDM page (EdmListFragment), which it binds.
 */
public final class Ids {
    public static final int root_layout = R.id.root_layout;
    public static final int edm_title = R.id.edm_title;
    public static final int edm_subtitle = R.id.edm_subtitle;
    public static final int icon_label_container = R.id.icon_label_container;
    public static final int icon = R.id.icon;
    public static final int label = R.id.label;
    public static final int edm_image = R.id.edm_image;
}
