package app.res.cms;

import com.hanlin.app.R;

/**
 * Layouts of the CMS module's screens.
 */
public final class CmsLayouts {
    public static int cms_activity_full_screen_youtube = R.layout.cms_activity_full_screen_youtube;
}
