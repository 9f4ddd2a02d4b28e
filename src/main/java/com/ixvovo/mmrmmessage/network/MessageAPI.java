/*
 * Wraps the message and notification endpoints of MessageQuery in a singleton that is created on
 * first use. The constructor builds the Retrofit proxy only when the inherited server URL is
 * non-empty. Each public call encrypts its body with the inherited encrypt method, then hands the
 * resulting Observable and the caller's ApiSubscriber to toSubscribe.
 */
package com.ixvovo.mmrmmessage.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.SendNotificationBody;

public class MessageAPI extends MMRMBase_API {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MessageAPI instance;
    private MessageQuery mMessageQuery;

    public static MessageAPI getInstance() {
        if (instance == null) {
            synchronized (MessageAPI.class) {
                if (instance == null) {
                    instance = new MessageAPI();
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the static reference makes the next getInstance call run the constructor again, so
     * the proxy is rebuilt against whatever server URL is current at that moment.
     */
    @Override
    public void resetInstance() {
        instance = null;
    }

    private MessageAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            mMessageQuery = this.retrofitBuilder().build().create(MessageQuery.class);
        }
    }

    /**
     * Each request method follows the same order: encrypt the body, build the Observable on the
     * proxy, then subscribe with the caller's callback.
     */
    public void getMessageUnreadCount(GetMessageUnreadCountBody data, ApiSubscriber apiSubscriber) {
        toSubscribe(mMessageQuery.getMessageUnreadCount(encrypt(data)), apiSubscriber);
    }

    public void readMessage(ReadMessageBody data, ApiSubscriber apiSubscriber) {
        toSubscribe(mMessageQuery.readMessage(encrypt(data)), apiSubscriber);
    }

    public void sendNotification(SendNotificationBody data, ApiSubscriber apiSubscriber) {
        toSubscribe(mMessageQuery.sendNotification(encrypt(data)), apiSubscriber);
    }

    public void notificationMessageInbox(NotificationMessageInboxBody data, ApiSubscriber apiSubscriber) {
        toSubscribe(mMessageQuery.notificationMessageInbox(encrypt(data)), apiSubscriber);
    }
}
