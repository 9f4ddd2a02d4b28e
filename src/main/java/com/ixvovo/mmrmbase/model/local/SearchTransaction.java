package com.ixvovo.mmrmbase.model.local;

/**
 * The transaction history's search config: the items its search drawer shows (8 start date,
 * 9 end date, and the transaction type).
 */
public class SearchTransaction extends SearchStore {
}
