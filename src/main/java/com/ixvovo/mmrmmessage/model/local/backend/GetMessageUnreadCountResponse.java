package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of inbox/message_unread_count: the member's unread public messages, member messages and
 * notifications.
 */
public class GetMessageUnreadCountResponse extends BaseResponse<GetMessageUnreadCountResponse.UnreadCount> {

    public static class UnreadCount {
        public int public_message_unread_count;
        public int member_message_unread_count;
        public int member_notification_unread_count;
    }
}
