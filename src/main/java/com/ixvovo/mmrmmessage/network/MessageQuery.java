/*
 * Declares the Retrofit POST endpoints for the unread message count, marking a message read,
 * sending a notification and fetching the member notification inbox. Every method takes a
 * GeneralSignBody, which MessageAPI produces by encrypting a request object, as the request body
 * and returns an Observable of the typed response.
 */
package com.ixvovo.mmrmmessage.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageQuery {

    @POST("inbox/message_unread_count")
    Observable<GetMessageUnreadCountResponse> getMessageUnreadCount(@Body GeneralSignBody data);

    @POST("inbox/read_message")
    Observable<ReadMessageResponse> readMessage(@Body GeneralSignBody data);

    @POST("notification/send")
    Observable<EmptyResultResponse> sendNotification(@Body GeneralSignBody data);

    @POST("notification/member_notification_inbox")
    Observable<NotificationMessageInboxResponse> notificationMessageInbox(@Body GeneralSignBody data);
}
