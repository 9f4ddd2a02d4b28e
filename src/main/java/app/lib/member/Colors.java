/*
 * Gives the member home header's colour ids short names, each field copying the resource entry of
 * the same name. The fields are neither final nor constant expressions, so any reassignment
 * changes what later readers get, and they cannot serve as switch case labels.
 */
package app.lib.member;

import com.hanlin.app.R;

/**
 * Colours of the member module's form items (MemberHomeHeader).
 */
public final class Colors {
    public static int member_home_level_progress_description_text = R.color.member_home_level_progress_description_text;
    public static int common_transparent = R.color.common_transparent;
    public static int member_home_member_information_left_top_title_text = R.color.member_home_member_information_left_top_title_text;
    public static int member_home_member_information_left_bottom_title_text = R.color.member_home_member_information_left_bottom_title_text;
    public static int member_home_member_information_right_top_title_text = R.color.member_home_member_information_right_top_title_text;
    public static int member_home_member_information_right_bottom_title_text = R.color.member_home_member_information_right_bottom_title_text;
}
