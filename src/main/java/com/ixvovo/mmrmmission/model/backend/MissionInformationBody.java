package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import java.util.List;

/**
 * Request body of mission/mission_information: the missions, and whether their full information
 * (content, meta) is wanted.
 */
public class MissionInformationBody extends BaseParameterBody<MissionInformationBody.Params> {

    public MissionInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> mission_ids;
        private boolean full_info;

        public Params(List<Integer> mission_ids, boolean full_info) {
            this.mission_ids = mission_ids;
            this.full_info = full_info;
        }
    }
}
