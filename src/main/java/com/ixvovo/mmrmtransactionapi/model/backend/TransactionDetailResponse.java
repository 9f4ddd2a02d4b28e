package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of transaction/transaction_detail.
 */
public class TransactionDetailResponse extends BaseResponse<TransactionDetailBean> {
}
