/*
 * Builds the public inbox request; Params declares no fields, so the body sets no filter of its
 * own.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/public_message_inbox.
 */
public class PublicMessageInboxBody extends BaseParameterBody<PublicMessageInboxBody.Params> {

    public PublicMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
