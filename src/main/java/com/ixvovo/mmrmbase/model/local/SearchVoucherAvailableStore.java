package com.ixvovo.mmrmbase.model.local;

/**
 * The search config of the stores where a voucher applies: the items its search drawer shows, as for
 * the store list.
 */
public class SearchVoucherAvailableStore extends SearchStore {
}
