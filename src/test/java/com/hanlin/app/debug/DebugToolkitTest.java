/*
 * Robolectric tests for the debug toolkit of a debuggable build, each run against a fresh stub
 * server. openDebugMenu sends a four-pointer touch to a screen, finds the VersionInfoDialog among
 * the screen's fragments and checks its lines, then clicks its reject button and returns the
 * latest dialog as the menu. The transaction test first makes a brand API call so there is a
 * recorded call, then walks list, detail and the detail's tabs. The push test records a
 * notification through DebugNotifier before opening the notification list. The receiver test sends
 * broadcasts to two receiver classes and counts the notifications in the shadow
 * NotificationManager.
 */
package com.hanlin.app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbrand.network.BrandAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionDetailActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.debugmenu.VersionInfoDialog;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import app.resource.ids.IdResources;
import debug.DebugNotifier;
import debugdata.DebugPayload;
import stubserver.StubServer;

/**
 * The debug toolkit of a debuggable build: a four-finger touch on a screen opens the version info
 * sheet, whose left button opens the debug menu; the menu's rows open the recorded API calls (list
 * and detail) and the recorded pushes; the two local-notification receivers post a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolkitTest {
    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
        // A debug build: BuildConfigManager.isDebug reads this flag.
        AppTestSupport.app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the version sheet with a four-finger touch, checks its lines, then opens the debug menu. */
    private Dialog openDebugMenu(FragmentActivity screen) {
        // Four pointers with ids 0–3 at (0,0), (10,10), (20,20) and (30,30).
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[4];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[4];
        for (int i = 0; i < 4; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 * i;
            coords[i].y = 10 * i;
        }
        // The first down event carries one pointer, as a gesture starts with one finger.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index goes into the action's index bits: ACTION_POINTER_DOWN (5) with index
        // 3 shifted by 8 gives 0x305, an event with all four pointers down.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (3 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                4, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        AppTestSupport.settle(300);

        // The last VersionInfoDialog among the fragments is kept; the assertion fails if there is
        // none.
        DialogFragment sheet = null;
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VersionInfoDialog) {
                sheet = (DialogFragment) fragment;
            }
        }
        assertNotNull(sheet);
        View content = sheet.getDialog().getWindow().getDecorView();
        List<String> texts = AppTestSupport.visibleTexts(content);
        assertTrue(texts.toString(), texts.contains("Version: 1.0.0"));
        assertTrue(texts.toString(), texts.contains("Build type: debug"));

        // The sheet's reject button opens the menu, which is then the latest dialog.
        content.findViewById(IdResources.rejectButton).performClick();
        AppTestSupport.settle(300);
        return ShadowDialog.getLatestDialog();
    }

    private FragmentActivity openScreen() throws Exception {
        return (FragmentActivity) AppTestSupport.launch(new Intent(AppTestSupport.app(), ServiceHomeActivity.class));
    }

    @Test
    public void apiCallShowsInTransactionListAndDetail() throws Exception {
        // A client built in a debug build records its calls.
        BrandAPI.getInstance().resetInstance();
        // The call asks for the information of brand 1; its callback ignores the result.
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setBrand_ids(Arrays.asList(1));
        BrandAPI.getInstance().brandInformation(new BrandInformationBody(params),
                new ApiSubscriber(AppTestSupport.app(), new RequestCallback<Object>() {
                    @Override
                    public void onRequestDone(String tag) {
                    }

                    @Override
                    public void onRequestSuccess(Object result) {
                    }

                    @Override
                    public void onRequestFailure(boolean apiEx, String code, String message) {
                    }
                }));
        // Lets the call reach the stub server and finish before the menu is opened.
        AppTestSupport.settle(1500);

        Dialog menu = openDebugMenu(openScreen());
        AppTestSupport.tap(menu.getWindow().getDecorView(), "HTTP transactions");
        Intent started = AppTestSupport.nextStarted();
        assertEquals(WMAHttpTransactionListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = AppTestSupport.launch(started);
        AppTestSupport.settle(300);
        String row = null;
        // Only the start of the row is fixed; the last row that begins with it is kept.
        for (String text : AppTestSupport.visibleTexts(list.getWindow().getDecorView())) {
            if (text.startsWith("200 POST brand/brand_information")) {
                row = text;
            }
        }
        assertNotNull(AppTestSupport.visibleTexts(list.getWindow().getDecorView()).toString(), row);

        AppTestSupport.tap(list.getWindow().getDecorView(), row);
        started = AppTestSupport.nextStarted();
        assertEquals(WMAHttpTransactionDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = AppTestSupport.launch(started);
        AppTestSupport.settle(300);
        // Texts are joined with newlines so checks can span lines, as in "> Response Body\n".
        String summary = String.join("\n", AppTestSupport.visibleTexts(detail.getWindow().getDecorView()));
        // The detail's labels use the full-width colon "：", which the checks must match exactly.
        assertTrue(summary, summary.contains("Path：brand/brand_information"));
        assertTrue(summary, summary.contains("Method：POST"));
        // A plain answer: its status code and its body.
        assertTrue(summary, summary.contains("Code：200"));
        assertTrue(summary, summary.contains("> Response Body\n") && summary.contains("\"rc\": \"C01\""));

        // The request's headers (the app's identification headers) and the server's.
        TabLayout tabs = detail.findViewById(IdResources.tab_layout);
        // Tab 1 holds the request and tab 2 the response.
        tabs.getTabAt(1).select();
        AppTestSupport.settle(300);
        String request = String.join("\n", AppTestSupport.visibleTexts(detail.getWindow().getDecorView()));
        assertTrue(request, request.contains("> Header\n") && request.contains("os：android\n"));
        assertEquals("Response", String.valueOf(tabs.getTabAt(2).getText()));
        tabs.getTabAt(2).select();
        AppTestSupport.settle(300);
        String response = String.join("\n", AppTestSupport.visibleTexts(detail.getWindow().getDecorView()));
        assertTrue(response, response.contains("\"rc\": \"C01\""));
        assertTrue(response, response.contains("Content-type：application/json; charset=utf-8\n"));
    }

    @Test
    public void recordedPushShowsInNotificationList() throws Exception {
        // The push is recorded before the menu opens, so it is already in the list.
        DebugNotifier.show(AppTestSupport.app(), new DebugPayload("Sale today", "Half price", "https://app.hanlin.com/applink/news", ""));

        Dialog menu = openDebugMenu(openScreen());
        AppTestSupport.tap(menu.getWindow().getDecorView(), "Notification list");
        Intent started = AppTestSupport.nextStarted();
        assertEquals(WMADebugNotificationListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = AppTestSupport.launch(started);
        AppTestSupport.settle(300);
        // The list row is the push's title, body and link joined by newlines.
        String row = "Sale today\nHalf price\nhttps://app.hanlin.com/applink/news";
        assertTrue(AppTestSupport.visibleTexts(list.getWindow().getDecorView()).contains(row));

        // Its actions: copy and open the link (it has no image link).
        AppTestSupport.tap(list.getWindow().getDecorView(), row);
        List<String> actions = AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(actions.toString(), actions.containsAll(Arrays.asList("Copy link", "Open link")));
        // Checks that the action for an image link is absent.
        assertTrue(actions.toString(), !actions.contains("Open image link"));
    }

    @Test
    public void eachReceiverPostsItsLocalNotification() throws Exception {
        Context app = AppTestSupport.app();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both receiver classes get the same extras and must each post one notification.
        for (String receiver : new String[]{"com.ixvovo.wmadebugtoolkit.receiver.CommonMyBroadcastReceiver",
                "com.ixvovo.wmacommonkit.receiver.CommonMyBroadcastReceiver"}) {
            // Counting from the current size makes the check independent of notifications posted
            // earlier.
            int before = shadowOf(manager).getAllNotifications().size();
            // An explicit intent names the receiver class, so only that receiver gets the
            // broadcast.
            app.sendBroadcast(new Intent().setClassName(app, receiver)
                    .putExtra("ALERT_TYPE", "LocalNotification_ALERT")
                    .putExtra("ALERT_DATA", "https://app.hanlin.com/applink/news"));
            AppTestSupport.settle(100);
            List<Notification> all = shadowOf(manager).getAllNotifications();
            // Exactly one notification is added per receiver.
            assertEquals(receiver, before + 1, all.size());
            // Its channel exists: the app created it at start.
            assertNotNull(manager.getNotificationChannel(all.get(all.size() - 1).getChannelId()));
            // The notification's text is the ALERT_DATA link.
            assertEquals("https://app.hanlin.com/applink/news",
                    String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT)));
        }

        // Another alert type posts nothing.
        int before = shadowOf(manager).getAllNotifications().size();
        // Same receiver, but an alert type other than LocalNotification_ALERT.
        app.sendBroadcast(new Intent().setClassName(app, "com.ixvovo.wmacommonkit.receiver.CommonMyBroadcastReceiver")
                .putExtra("ALERT_TYPE", "OTHER").putExtra("ALERT_DATA", "x"));
        AppTestSupport.settle(100);
        // The count is unchanged, so nothing was posted.
        assertEquals(before, shadowOf(manager).getAllNotifications().size());
    }
}
