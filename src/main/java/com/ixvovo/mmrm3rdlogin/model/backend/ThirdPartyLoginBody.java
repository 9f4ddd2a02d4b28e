package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Request body of member/third_party_login: the source and the data that proves the member's
 * third-party account (e.g. facebook_token).
 */
public class ThirdPartyLoginBody extends BaseParameterBody<ThirdPartyLoginBody.Params> {

    public ThirdPartyLoginBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String source;
        private Map<String, Object> verify_data;

        public Params(String source, Map<String, Object> verifyData) {
            this.source = source;
            this.verify_data = verifyData;
        }
    }
}
