package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of mission/transaction_check: the tasks the transaction completed.
 */
public class TransactionCheckResponse extends BaseResponse<MissionTransactionInformationBean> {
}
