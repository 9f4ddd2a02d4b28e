package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of term/read_term: the ids of the terms the member has just read, with the
 * member's access token.
 */
public class ReadTermBody extends BaseParameterBody<ReadTermBody.Params> {

    public ReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private List<Integer> term_ids;

        public Params(List<Integer> termIds) {
            this.term_ids = termIds;
        }
    }
}
