package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionTransactionInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of mission/app_complete: the tasks the completion counted for.
 */
public class AppCompleteResponse extends BaseResponse<MissionTransactionInformationBean> {
}
