/*
 * Final aliases, under unchanged names, of the popup's two view layouts, a header and a content
 * part.
 */
package app.module.mission;

import com.hanlin.app.R;

/**
 * Layouts of the achievement detail popup.
 */
public final class LayoutRes {
    public static final int mission_view_achievement_header = R.layout.mission_view_achievement_header;
    public static final int mission_view_achievement_content = R.layout.mission_view_achievement_content;
}
