package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of term/brief_term: the term types whose latest terms are wanted.
 */
public class BriefTermBody extends BaseParameterBody<BriefTermBody.Params> {

    public BriefTermBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<String> type;

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
