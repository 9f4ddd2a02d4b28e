/*
 * Builds the request body for one page of the mission search. The offset is the only parameter,
 * and this constructor adds no member token.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/search_mission: the offset of the page.
 */
public class SearchMissionBody extends BaseParameterBody<SearchMissionBody.Params> {

    public SearchMissionBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int offset;

        public Params(int offset) {
            this.offset = offset;
        }
    }
}
