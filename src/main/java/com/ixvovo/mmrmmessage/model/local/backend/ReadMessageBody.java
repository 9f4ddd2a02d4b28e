package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/read_message: the message the member opened, by id and type
 * (NotificationTypeEnum: public_message, member_message, member_notification), with the stored
 * member access token.
 */
public class ReadMessageBody extends BaseParameterBody<ReadMessageBody.Params> {

    public ReadMessageBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        public int message_id;
        public String message_type;

        public Params(int messageId, String messageType) {
            this.message_id = messageId;
            this.message_type = messageType;
        }
    }
}
