package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/unbind_third_party: the third-party source to unbind, with the logged-in
 * member's access token.
 */
public class UnbindThirdPartyBody extends BaseParameterBody<UnbindThirdPartyBody.Params> {

    public UnbindThirdPartyBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }
    }
}
