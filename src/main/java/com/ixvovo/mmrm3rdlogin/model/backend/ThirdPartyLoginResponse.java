package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/third_party_login: the member access token.
 */
public class ThirdPartyLoginResponse extends BaseResponse<String> {
}
