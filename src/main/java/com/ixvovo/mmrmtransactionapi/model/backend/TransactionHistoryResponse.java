package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Response of transaction/transaction_history: one page of transactions, newest first, and the
 * offset of the next page (no greater than the one asked for when there are no more).
 */
public class TransactionHistoryResponse extends BaseResponse<List<TransactionHistoryBean>> {
    private int next;

    public int getNext() {
        return next;
    }

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}
