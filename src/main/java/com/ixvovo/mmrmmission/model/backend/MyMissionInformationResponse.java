package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/my_mission_information: the member's progress on each mission asked for.
 */
public class MyMissionInformationResponse extends BaseResponse<List<MyMissionInformationBean>> {
}
