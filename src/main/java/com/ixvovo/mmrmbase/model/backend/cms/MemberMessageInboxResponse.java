package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of cms/member_message_inbox: the member's inbox messages.
 */
public class MemberMessageInboxResponse extends BaseResponse<List<MemberMessageInboxBean>> {
}
