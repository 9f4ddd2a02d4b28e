package res;

import com.hanlin.app.R;

/**
 * Route string resource ids the setting screens open: the home, the payment and wallet password
 * screens, and the term screen of the member void terms (MemberVoidActivity).
 */
public final class RouteStringIds {
    public static int homeRoutePath = R.string.homeRoutePath;
    public static int paymentPasswordRoutePath = R.string.paymentPasswordRoutePath;
    public static int walletPasswordRoutePath = R.string.walletPasswordRoutePath;
    public static int termDetailRoutePath = R.string.settingTermDetailRoutePath;
}
