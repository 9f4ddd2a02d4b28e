package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/mission_information: the missions asked for.
 */
public class MissionInformationResponse extends BaseResponse<List<MissionInformationBean>> {
}
