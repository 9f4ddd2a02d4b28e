package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/register: the temporary token of the registration, which member/register_verify
 * takes with the code sent to the mobile.
 */
public class RegisterResponse extends BaseResponse<String> {
}
