/*
 * Aliases the member home header's level texts under unchanged names: next-level and renew amounts
 * and frequencies, plus memberhome_renewed.
 */
package app.lib.member;

import com.hanlin.app.R;

/**
 * Texts of the member module's form items (MemberHomeHeader).
 */
public final class Strings {
    public static int memberhome_renewed = R.string.memberhome_renewed;
    public static int memberhome_nextlevelamount = R.string.memberhome_nextlevelamount;
    public static int memberhome_nextlevelfrequency = R.string.memberhome_nextlevelfrequency;
    public static int memberhome_renewlevelamount = R.string.memberhome_renewlevelamount;
    public static int memberhome_renewlevelfrequency = R.string.memberhome_renewlevelfrequency;
}
