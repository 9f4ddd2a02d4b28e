package app.lib.member;

import com.hanlin.app.R;

/**
 * Drawables of the member module's form items (MemberHomeHeader).
 */
public final class Drawables {
    public static int member_bg_member_home_progress_bar = R.drawable.member_bg_member_home_progress_bar;
}
