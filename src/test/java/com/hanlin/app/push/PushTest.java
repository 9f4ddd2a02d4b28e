package com.hanlin.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.MemberLoginActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import stubserver.StubServer;

/**
 * Push messages through firebase-messaging's service: a message handed to the service that the
 * manifest declares posts a notification on the channel the app created at start, whose tap opens
 * its link on the screen in front; a new token is registered with push/update_push_token, and
 * again for the member after login; the server's rules on the token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        server.state().object("config").addProperty("android_app_latest_version", "1.0.0");
        MemberHelper.logout(AppTestSupport.app());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deliveredMessagePostsANotificationWhoseTapOpensItsLink() throws Exception {
        ActivityController<MemberLoginActivity> login = openLogin();

        service().onMessageReceived(new RemoteMessage.Builder("app")
                .addData("title", "Weekend sale").addData("body", "Double points")
                .addData("link", "hanlin://member/MemberPortalActivity").build());

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        // The channel was created when the app started.
        NotificationManager manager = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MemberLoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("hanlin://member/MemberPortalActivity", tap.getStringExtra("link"));

        posted.get(0).contentIntent.send();
        login.newIntent(AppTestSupport.nextStarted());
        AppTestSupport.settle(300);
        assertEquals(MemberPortalActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void messageOfAnotherProviderOrWithoutDataPostsNothing() throws Exception {
        service().onMessageReceived(new RemoteMessage.Builder("app")
                .addData("mmrm_provider", "other").addData("title", "Not ours").build());
        service().onMessageReceived(new RemoteMessage.Builder("app").build());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tokenIsRegisteredAndAfterLoginReachesTheMember() throws Exception {
        String token = "fcm-token-1";
        service().onNewToken(token);
        AppTestSupport.settle(500);
        assertEquals(token, PushTokenHelper.getPushToken(AppTestSupport.app()));
        assertEquals("", server.state().object("push_tokens").getAsJsonObject(token).get("member_id").getAsString());

        MemberLoginActivity login = openLogin().get();
        login.accountItem.setInputString("0912345678");
        login.passwordItem.setInputString("Passw0rd1");
        login.loginButton.rootLayout.performClick();
        AppTestSupport.settle(1500);

        JsonObject member = server.state().array("members").get(0).getAsJsonObject();
        assertEquals(token, member.get("push_token").getAsString());
        assertEquals("1001", server.state().object("push_tokens").getAsJsonObject(token).get("member_id").getAsString());
    }

    @Test
    public void serverRefusesAMissingTokenAnUnknownTypeAndAnUnknownMember() {
        assertEquals("PARAMETER_ERROR", update("register", "", null));
        assertEquals("PARAMETER_ERROR", update("subscribe", "device-1", null));
        // A token error reaches no callback (the API swallows it); nothing is stored.
        assertNull(update("register", "device-1", "no-such-member"));
        assertFalse(server.state().object("push_tokens").has("device-1"));
        assertEquals("ok", update("register", "device-1", "seed-member-token"));
        assertEquals("ok", update("deregister", "device-1", "seed-member-token"));
        assertFalse(server.state().object("push_tokens").has("device-1"));
    }

    private static ActivityController<MemberLoginActivity> openLogin() {
        ARouter.getInstance().build("/member/MemberLoginActivity").navigation(AppTestSupport.app());
        ActivityController<MemberLoginActivity> login = Robolectric.buildActivity(MemberLoginActivity.class, AppTestSupport.nextStarted()).setup();
        AppTestSupport.settle(300);
        return login;
    }

    /** The service the manifest declares for MESSAGING_EVENT, created as the system would. */
    private static FirebaseMessagingService service() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppTestSupport.app().getPackageName());
        String name = AppTestSupport.app().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class), event).create().get();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Sends push/update_push_token; "ok", the refusal's rc, or null when no callback came. */
    private static String update(String type, String pushToken, String memberToken) {
        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType(type);
        params.setPush_token(pushToken);
        params.setMember_access_token(memberToken);
        String[] result = new String[1];
        PushAPI.getInstance().updatePushToken(new UpdatePushToken(params), new ApiSubscriber<>(AppTestSupport.app(), new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestDone(String tag) {
            }

            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                result[0] = "ok";
            }

            @Override
            public void onRequestFailure(boolean apiEx, String code, String message) {
                result[0] = code;
            }
        }));
        AppTestSupport.settle(500);
        return result[0];
    }
}
