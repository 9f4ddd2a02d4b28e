package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of brief copywriting config (config/brief_copywriting_config): the keys whose values are wanted.
 */
public class BriefCopywritingConfigBody extends BaseParameterBody<BriefCopywritingConfigBody.Params> {

    public BriefCopywritingConfigBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<String> keys;

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }
    }
}
