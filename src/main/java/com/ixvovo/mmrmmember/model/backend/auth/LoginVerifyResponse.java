package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/login_verify: the member access token.
 */
public class LoginVerifyResponse extends BaseResponse<String> {
}
