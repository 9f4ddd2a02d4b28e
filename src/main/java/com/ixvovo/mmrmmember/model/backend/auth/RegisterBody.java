package com.ixvovo.mmrmmember.model.backend.auth;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

/**
 * Request body of member/register: the registration form's data (by the form keys), and the
 * third-party account the registration binds, if any (third_party_source).
 */
public class RegisterBody extends BaseParameterBody<Map<String, Object>> {

    public RegisterBody(MemberProfileDataBean data, String thirdPartySource) {
        Map<String, Object> params = data.getMemberProfileMap();
        if (!TextUtils.isEmpty(thirdPartySource)) {
            params.put("third_party_source", thirdPartySource);
        }
        setRequestParameter(params);
    }
}
