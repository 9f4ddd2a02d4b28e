/*
 * Exercises the app's push handling by finding the FirebaseMessagingService subclass that the
 * manifest registers and calling its callbacks directly. Posted notifications are read through
 * Robolectric's NotificationManager shadow. Token registration is checked in the stub server's
 * push_tokens and members state. Each test starts a server and logs out first, so a first token
 * registration has no member attached. The login screen is opened through ARouter and kept as an
 * ActivityController, so that a tapped notification's intent can be delivered to the running
 * instance with newIntent.
 */
package com.hanlin.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.ixvovo.mmrmpush.helper.PushTokenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.StubServer;

/**
 * Push messages through firebase-messaging's service: a message handed to the service that the
 * manifest declares posts a notification on the channel the app created at start, whose tap opens
 * its link on the screen in front; a new token is registered with push/update_push_token, and
 * again for the member after login.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
        // Logging out here is what makes the first registration carry an empty member_id, as the
        // token test checks.
        MemberHelper.logout(AppTestSupport.app());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deliveredMessagePostsANotificationWhoseTapOpensItsLink() throws Exception {
        // The login screen is opened first so it is the screen in front, and the notification's
        // tap is expected to target it.
        ActivityController<MemberLoginActivity> login = openLogin();

        // Only the data keys title, body and link are set; the link is what the tap should open.
        service().onMessageReceived(new RemoteMessage.Builder("app")
                .addData("title", "Weekend sale").addData("body", "Double points")
                .addData("link", "hanlin://member/MemberPortalActivity").build());

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        // The channel was created when the app started.
        NotificationManager manager = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
        // getSavedIntent gives the intent wrapped in the PendingIntent without sending it.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MemberLoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("hanlin://member/MemberPortalActivity", tap.getStringExtra("link"));

        posted.get(0).contentIntent.send();
        // The started intent is handed to the already running login activity as a new intent,
        // rather than starting a second instance, which is expected to go on to the link's screen.
        login.newIntent(AppTestSupport.nextStarted());
        AppTestSupport.settle(300);
        assertEquals(MemberPortalActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void messageOfAnotherProviderOrWithoutDataPostsNothing() throws Exception {
        // A message marked with another provider and one with no data at all must both post
        // nothing.
        service().onMessageReceived(new RemoteMessage.Builder("app")
                .addData("mmrm_provider", "other").addData("title", "Not ours").build());
        service().onMessageReceived(new RemoteMessage.Builder("app").build());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tokenIsRegisteredAndAfterLoginReachesTheMember() throws Exception {
        String token = "fcm-token-1";
        // The settle lets the registration request reach the server before its state is read.
        service().onNewToken(token);
        AppTestSupport.settle(500);
        assertEquals(token, PushTokenHelper.getPushToken(AppTestSupport.app()));
        // Before any login the token is stored with an empty member id.
        assertEquals("", server.state().object("push_tokens").getAsJsonObject(token).get("member_id").getAsString());

        MemberLoginActivity login = openLogin().get();
        login.accountItem.setInputString("0912345678");
        login.passwordItem.setInputString("Passw0rd1");
        // The click goes to the login button's rootLayout, the view that takes taps.
        login.loginButton.rootLayout.performClick();
        AppTestSupport.settle(1500);

        JsonObject member = server.state().array("members").get(0).getAsJsonObject();
        assertEquals(token, member.get("push_token").getAsString());
        // After login the first member record holds the token, and the token's entry now points at
        // member 1001.
        assertEquals("1001", server.state().object("push_tokens").getAsJsonObject(token).get("member_id").getAsString());
    }

    private static ActivityController<MemberLoginActivity> openLogin() {
        ARouter.getInstance().build("/member/MemberLoginActivity").navigation(AppTestSupport.app());
        // setup() runs create, start and resume, so the screen is live before the intent arrives.
        ActivityController<MemberLoginActivity> login = Robolectric.buildActivity(MemberLoginActivity.class, AppTestSupport.nextStarted()).setup();
        AppTestSupport.settle(300);
        return login;
    }

    /** The service the manifest declares for MESSAGING_EVENT, created as the system would. */
    private static FirebaseMessagingService service() throws Exception {
        // The intent is limited to the app's package, so only the app's own declared service can
        // match.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppTestSupport.app().getPackageName());
        // The first matching service's class name is used; if none is declared, get(0) throws and
        // the test fails.
        String name = AppTestSupport.app().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // Each call builds and creates a fresh service instance.
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService.class), event).create().get();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) AppTestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Lists every notification posted on that manager during the test.
        return shadowOf(manager).getAllNotifications();
    }
}
