package resources;

import com.hanlin.app.R;

/**
 * View ids the transaction history screen looks up.
 */
public final class TransactionIds {
    public static int recyclerView = R.id.recyclerView;
    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;
}
