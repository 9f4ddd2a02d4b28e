/*
 * Builds the member inbox request; Params declares no fields, so the body sets no filter of its
 * own.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/member_message_inbox.
 */
public class MemberMessageInboxBody extends BaseParameterBody<MemberMessageInboxBody.Params> {

    public MemberMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
