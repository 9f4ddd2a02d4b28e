package com.ixvovo.mmrmtransactionapi.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction of transaction/transaction_detail: the history row's fields and its entries.
 */
public class TransactionDetailBean extends TransactionHistoryBean {
    private List<TransactionEntryBean> transaction_entries;

    public List<TransactionEntryBean> getTransaction_entries() {
        return transaction_entries == null ? new ArrayList<>() : transaction_entries;
    }
}
