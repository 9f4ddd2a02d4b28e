package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of member/third_party_bind_information: the sources the member's account is bound to
 * ("Facebook", ...).
 */
public class GetThirdPartyBindInformationResponse extends BaseResponse<List<String>> {
}
