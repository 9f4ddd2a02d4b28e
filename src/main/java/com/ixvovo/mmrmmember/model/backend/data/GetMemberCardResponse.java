package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/member_card.
 */
public class GetMemberCardResponse extends BaseResponse<GetMemberCardBean> {
}
