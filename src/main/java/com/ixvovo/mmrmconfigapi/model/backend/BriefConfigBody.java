package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of brief config (config/brief_config): the keys whose values are wanted.
 */
public class BriefConfigBody extends BaseParameterBody<BriefConfigBody.Params> {

    public BriefConfigBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<String> keys;

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }
    }
}
