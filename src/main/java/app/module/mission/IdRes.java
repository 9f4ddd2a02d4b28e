package app.module.mission;

import com.hanlin.app.R;

/**
 * View ids of the achievement detail popup.
 */
public final class IdRes {
    public static final int header_title = R.id.header_title;
    public static final int achievement_image = R.id.achievement_image;
    public static final int content_achievement_form = R.id.content_achievement_form;
}
