package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

/**
 * Request body of member/register_check: the registration form's data (by the form keys), checked
 * before the optional step.
 */
public class RegisterCheckBody extends BaseParameterBody<Map<String, Object>> {

    public RegisterCheckBody(MemberProfileDataBean data) {
        setRequestParameter(data.getMemberProfileMap());
    }
}
