package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Answer of notification/member_notification_inbox: the member's notifications, in the form of
 * the member's inbox messages.
 */
public class NotificationMessageInboxResponse extends BaseResponse<List<MemberMessageInboxBean>> {
}
