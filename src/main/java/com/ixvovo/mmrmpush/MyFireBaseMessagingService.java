/*
 * Receives Firebase Cloud Messaging messages and token refreshes. An incoming message is first
 * offered to the handlers supplied by PushModuleReflectHelper; only if none consumes it does
 * showNotification build a local notification from the data payload. A new token is sent to the
 * backend through PushAPI only when it differs from the one stored by PushTokenHelper, and it is
 * then stored. The notification id drawn in showNotification is recorded per channel in
 * NotificationIdPrefs, used as the PendingIntent request code and reused by Glide when it re-posts
 * the notification with the loaded image.
 */
package com.ixvovo.mmrmpush;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.bumptech.glide.request.target.NotificationTarget;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmbase.prefs.NotificationIdPrefs;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import debug.DebugNotifier;
import debugdata.DebugPayload;

import res.PushId;
import res.PushLayout;
import res.PushString;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Payload logging happens only in debug builds.
        if (BuildConfigManager.isDebug()) {
            Timber.d("RemoteMessage.getData() ：%s", new Gson().toJson(remoteMessage.getData()));
            Timber.d("RemoteMessage.getNotification() ：%s", new Gson().toJson(remoteMessage.getNotification()));
        }

        List<BasePushMessageHandler> pushMessageHandlerList = PushModuleReflectHelper.getInstance().getPushMessageHandler();
        // Handlers are asked in list order, and the first one to return true consumes the message,
        // so later handlers and the default notification are skipped.
        for (BasePushMessageHandler pushMessageHandler : pushMessageHandlerList) {
            if (pushMessageHandler.handlePushMessage(remoteMessage)) {
                return;
            }
        }

        // Reached when the list is empty or every handler returned false.
        showNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (BuildConfigManager.isDebug()) {
            Timber.d("FCM Token: %s", token);
        }
        // getPushToken returns an empty string when nothing is stored, so the first token ever
        // received always counts as changed and is sent.
        String oldToken = PushTokenHelper.getPushToken(getApplicationContext());
        if (!TextUtils.equals(oldToken, token)) {
            sendRegistrationToServer(token);
        }
        // The token is stored whatever the request outcome, because the request callbacks never
        // touch storage.
        PushTokenHelper.setPushToken(getApplicationContext(), token);
    }

    public final void sendRegistrationToServer(String pushToken) {
        // This registration carries only the type and token, with no member access token.
        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType("register");
        params.setPush_token(pushToken);

        UpdatePushToken updatePushToken = new UpdatePushToken(params);

        // Success and completion are ignored; a failure is only logged with its code and message.
        ApiSubscriber<EmptyResultResponse> apiSubscriber = new ApiSubscriber<EmptyResultResponse>(
                getApplicationContext(), new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse emptyResultResponse) {
            }

            @Override
            public void onRequestFailure(boolean isShowTokenExpiredDialog, String
                    errorCode, String errorMessage) {
                Timber.d("%s#%s", errorCode, errorMessage);
            }

            @Override
            public void onRequestDone(String s) {

            }
        });
        PushAPI.getInstance().updatePushToken(updatePushToken, apiSubscriber);
    }

    public void showNotification(RemoteMessage remoteMessage) {
        Map<String, String> pushData = remoteMessage.getData();
        String currentProvider = pushData.get("mmrm_provider");

        // 判斷推播內容是否為空 及 供應商是否與 當前所使用供應商一致
        if (pushData.size() > 0 && (TextUtils.isEmpty(currentProvider) || TextUtils.equals(currentProvider, "mmrm"))) {
            String channelParams = pushData.get("channel_id");
            String title = pushData.get("title");
            String body = pushData.get("body");
            String imageURL = pushData.get("image");
            String link = pushData.get("link");

            // 設定推播編號
            int notificationId = (int) (Math.random() * Integer.MAX_VALUE);

            String channel_id;
            // With no channel_id in the payload the default channel is used and no id is recorded.
            if (TextUtils.isEmpty(channelParams)) {
                channel_id = getString(PushString.default_channel);
            } else {
                // Known channel ids record the notification id under a category key. Any other
                // value falls back to the default channel without recording.
                if (TextUtils.equals(channelParams, getString(PushString.public_message_channel_id))) {
                    channel_id = getString(PushString.public_message_channel_id);
                    NotificationIdPrefs.addId(getApplicationContext(), "public_message", notificationId, "");

                } else if (TextUtils.equals(channelParams, getString(PushString.member_message_channel_id))) {
                    channel_id = getString(PushString.member_message_channel_id);
                    NotificationIdPrefs.addId(getApplicationContext(), "member_message", notificationId, "");

                } else if (TextUtils.equals(channelParams, getString(PushString.member_notification_channel_id))) {
                    channel_id = getString(PushString.member_notification_channel_id);
                    NotificationIdPrefs.addId(getApplicationContext(), "member_notification", notificationId, "");

                } else {
                    channel_id = getString(PushString.default_channel);
                }
            }

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);

            NotificationCompat.Builder decoratedCustomViewStyle;
            // From Android 8 the channel goes into the builder's constructor; older versions use
            // the one-argument constructor and then setChannelId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                decoratedCustomViewStyle = new NotificationCompat.Builder(this, channel_id);
            } else {
                decoratedCustomViewStyle = new NotificationCompat.Builder(this)
                        .setChannelId(channel_id);
            }

            // Icons are looked up by the resource names held in string resources, in the mipmap
            // folder of this package; getIdentifier yields 0 when a name does not match.
            int appIcon = getResources().getIdentifier(getString(PushString.app_icon_name), "mipmap", getPackageName());
            int pushIcon = getResources().getIdentifier(getString(PushString.push_icon_name), "mipmap", getPackageName());

            // Title, text and big-text style make up the standard content; the custom content view
            // set further down supplies the collapsed layout.
            decoratedCustomViewStyle.setLargeIcon(BitmapFactory.decodeResource(getResources(), appIcon))
                    .setSmallIcon(pushIcon)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setGroup("promo")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true);

            int defaultIcon = getResources().getIdentifier(getString(PushString.default_icon_name), "mipmap", getPackageName());
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), PushLayout.custom_notification);

            // On Android 12 and later the icon area of the custom layout is hidden and the left
            // margins of title and body are zeroed. Earlier versions show the default icon bitmap
            // there instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationLayout.setViewVisibility(PushId.notification_icon_layout, View.GONE);
                notificationLayout.setViewLayoutMargin(PushId.notification_title, RemoteViews.MARGIN_LEFT, 0f, TypedValue.COMPLEX_UNIT_PX);
                notificationLayout.setViewLayoutMargin(PushId.notification_body, RemoteViews.MARGIN_LEFT, 0f, TypedValue.COMPLEX_UNIT_PX);
            } else {
                notificationLayout.setImageViewBitmap(PushId.notification_icon, BitmapFactory.decodeResource(getResources(), defaultIcon));
            }
            notificationLayout.setTextViewText(PushId.notification_title, title);
            notificationLayout.setTextViewText(PushId.notification_body, body);

            decoratedCustomViewStyle.setCustomContentView(notificationLayout);

            // The helper decides which activity the notification opens and which payload extras it
            // carries.
            Intent intent = PushModuleReflectHelper.getInstance().getMMRMNotificationIntent(this, remoteMessage);

            PendingIntent pendingIntent;
            // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
            // there. Using notificationId as the request code keeps FLAG_UPDATE_CURRENT from
            // overwriting another notification's extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            decoratedCustomViewStyle.setContentIntent(pendingIntent);

            NotificationManagerCompat foregroundNotificationManagerCompat = NotificationManagerCompat.from(this);
            // The notification is built before any image load because Glide's NotificationTarget
            // needs the built Notification and the same RemoteViews and id. When the bitmap
            // arrives, the target puts it into notification_image and posts the notification again
            // under that id.
            Notification foregroundNotification = decoratedCustomViewStyle.build();

            if (!TextUtils.isEmpty(imageURL)) {
                Uri url = Uri.parse(imageURL);
                RequestBuilder<Bitmap> builder = Glide.with(getApplicationContext()).asBitmap().load(url);
                builder.into(new NotificationTarget(
                        getApplicationContext(),
                        PushId.notification_image,
                        notificationLayout,
                        foregroundNotification, notificationId));
            }

            // Debug builds also hand title, body, link and image URL to DebugNotifier.
            if (BuildConfigManager.isDebug()) {
                DebugPayload payload = new DebugPayload(title, body, link, imageURL);
                DebugNotifier.show(this, payload);
            }

            // Posted at once without the image; if the Glide load succeeds, the image appears when
            // the target re-posts under the same id.
            foregroundNotificationManagerCompat.notify(notificationId, foregroundNotification);
        }
    }
}
