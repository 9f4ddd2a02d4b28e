package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Answer of member/member_profile: the member's profile.
 */
public class GetMemberProfileResponse extends BaseResponse<MemberProfileDataBean> {
}
