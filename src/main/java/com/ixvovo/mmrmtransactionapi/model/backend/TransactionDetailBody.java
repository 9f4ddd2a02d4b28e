/*
 * Builds the body of transaction/transaction_detail by setting the params and the member's token
 * on the base parameter body.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of transaction/transaction_detail: the transaction id and the member's token.
 */
public class TransactionDetailBody extends BaseParameterBody<TransactionDetailBody.Params> {
    public static class Params {
        private int transaction_id;

        public void setTransaction_id(int transaction_id) {
            this.transaction_id = transaction_id;
        }
    }

    /**
     * The params object goes in as given, so set transaction_id before building.
     */
    public TransactionDetailBody(Params params, String token) {
        setRequestParameter(params);
        setMemberAccessToken(token);
    }
}
