package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/message_unread_count: no parameters; the counts are the logged-in
 * member's, so the body carries the stored member access token.
 */
public class GetMessageUnreadCountBody extends BaseParameterBody<GetMessageUnreadCountBody.Params> {

    public GetMessageUnreadCountBody() {
        setRequestParameter(new Params());
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
