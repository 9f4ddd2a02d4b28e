package resources;

import com.hanlin.app.R;

/**
 * Strings of the transaction history screen: its screen name and the routes it opens.
 */
public final class TransactionStrings {
    public static int screenName = R.string.screenName;
    public static int searchResultRoute = R.string.searchResultRoute;
    public static int detailRoute = R.string.detailRoute;
}
