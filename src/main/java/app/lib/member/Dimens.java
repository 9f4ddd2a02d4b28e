package app.lib.member;

import com.hanlin.app.R;

/**
 * Sizes of the member module's form items (MemberHomeHeader).
 */
public final class Dimens {
    public static int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static int xl = R.dimen.xl;
    public static int s = R.dimen.s;
}
