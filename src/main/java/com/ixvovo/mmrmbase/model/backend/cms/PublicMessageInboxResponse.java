package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of cms/public_message_inbox: the messages for every member.
 */
public class PublicMessageInboxResponse extends BaseResponse<List<MessageInboxBean>> {
}
