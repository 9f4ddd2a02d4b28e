/*
 * Builds the request for one milestone's information from a Params object that holds its id.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/milestone_information: one milestone.
 */
public class MilestoneInformationBody extends BaseParameterBody<MilestoneInformationBody.Params> {

    public MilestoneInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int milestone_id;

        /**
         * The id is stored without a check, so a 0 or negative id goes into the body as given.
         */
        public Params(int milestone_id) {
            this.milestone_id = milestone_id;
        }
    }
}
