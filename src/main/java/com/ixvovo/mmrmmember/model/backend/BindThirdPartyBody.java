package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Request body of member/bind_third_party: the third-party source ("Facebook", ...) and the data
 * that proves the member's account there (verify_data), with the logged-in member's access token.
 */
public class BindThirdPartyBody extends BaseParameterBody<BindThirdPartyBody.Params> {

    public BindThirdPartyBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String source;
        private Map<String, ?> verify_data;

        public void setSource(String source) {
            this.source = source;
        }

        public void setVerify_data(Map<String, ?> verify_data) {
            this.verify_data = verify_data;
        }
    }
}
