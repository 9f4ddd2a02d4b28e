package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/transaction_check: a transaction of the member, whose tasks it
 * completes; with the logged-in member's token.
 */
public class TransactionCheckBody extends BaseParameterBody<TransactionCheckBody.Params> {

    public TransactionCheckBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String transaction_id;

        public Params(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
