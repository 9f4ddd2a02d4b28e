package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of notification/send (MessageAPI.sendNotification, which nothing calls).
 */
public class SendNotificationBody extends BaseParameterBody<SendNotificationBody.Params> {

    public static class Params {
    }
}
