/*
 * Final aliases of the popup's string ids under unchanged names. g_colon is the same entry that
 * the point module's Strings class exposes, so both read identical text.
 */
package app.module.mission;

import com.hanlin.app.R;

/**
 * Strings of the achievement detail popup.
 */
public final class StringResources {
    public static final int missionachievement_missiontitle = R.string.missionachievement_missiontitle;
    public static final int missionachievement_datetimeformat = R.string.missionachievement_datetimeformat;
    public static final int missionachievement_completeddatetime = R.string.missionachievement_completeddatetime;
    public static final int g_colon = R.string.g_colon;
}
