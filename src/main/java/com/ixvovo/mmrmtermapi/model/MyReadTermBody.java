package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of term/my_read_term: the term types whose read terms the member wants, with the
 * member's access token.
 */
public class MyReadTermBody extends BaseParameterBody<MyReadTermBody.Params> {

    public MyReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private List<String> type;

        public Params(List<String> type) {
            this.type = type;
        }
    }
}
