/*
 * Holds R.string ids for the transaction history, search result and record screens as public
 * static ints; since they are not final, a write anywhere changes the id that every later reader
 * gets.
 */
package res;

import com.hanlin.app.R;

/**
 * String resource ids the transaction module reads (TransactionResourceChecker checks the txn_
 * ones by their field names).
 */
public final class StringIds {
    public static int txnhistory_title = R.string.txnhistory_title;
    public static int txnhistroy_empty = R.string.txnhistroy_empty;
    public static int txnhistory_sectiontitle = R.string.txnhistory_sectiontitle;
    public static int txnhistory_footer = R.string.txnhistory_footer;
    public static int txnhistorysearchresult_title = R.string.txnhistorysearchresult_title;
    /**
     * Only txn_note, txn_positiveamount and txn_negativeamount begin with "txn_" including the
     * underscore; txnhistory and txnrecord names continue with a letter after "txn", so they fall
     * outside that prefix.
     */
    public static int txn_note = R.string.txn_note;
    public static int txn_positiveamount = R.string.txn_positiveamount;
    public static int txn_negativeamount = R.string.txn_negativeamount;
    public static int txnrecord_title = R.string.txnrecord_title;
    public static int txnrecord_infotitle = R.string.txnrecord_infotitle;
    public static int txnrecord_entriestitle = R.string.txnrecord_entriestitle;
    public static int txnrecord_subtatal = R.string.txnrecord_subtatal;
    public static int txnrecord_total = R.string.txnrecord_total;
    public static int txnrecord_amount = R.string.txnrecord_amount;
    public static int txnrecord_quantity = R.string.txnrecord_quantity;
}
