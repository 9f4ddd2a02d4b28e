package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import java.util.List;

/**
 * Request body of mission/my_mission_information: the missions whose progress the member wants;
 * with the logged-in member's token.
 */
public class MyMissionInformationBody extends BaseParameterBody<MyMissionInformationBody.Params> {

    public MyMissionInformationBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private List<Integer> mission_ids;

        public Params(List<Integer> mission_ids) {
            this.mission_ids = mission_ids;
        }
    }
}
