/*
 * Builds the notification inbox request from an empty parameter object and the stored member
 * token.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of notification/member_notification_inbox: no parameters, with the stored member
 * access token.
 */
public class NotificationMessageInboxBody extends BaseParameterBody<NotificationMessageInboxBody.Params> {

    /**
     * The token is read here, once, through the application context, so the body carries the token
     * that was current when it was built.
     */
    public NotificationMessageInboxBody() {
        setRequestParameter(new Params());
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
