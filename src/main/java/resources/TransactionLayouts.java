package resources;

import com.hanlin.app.R;

/**
 * Layouts of the transaction screens.
 */
public final class TransactionLayouts {
    public static int transactionHistory = R.layout.transaction_history;
}
