/*
 * Drives the point-activity screens under Robolectric against a stub server signed in as the seed
 * member, and checks outcomes in the server's own state as well as on screen. Each test opens a
 * screen, either the list through the home button's route or a detail through ARouter with an
 * activity id. It then taps by visible text, confirms the newest dialog and lets the app settle
 * before asserting. balance() and activity(id) read the server's point ledger and activity array,
 * so a test can take a value before a tap and compare it afterwards. Each test starts its own
 * server and stops it when done.
 */
package com.hanlin.app.pointactivity;

import static com.hanlin.app.AppTestSupport.dialogTexts;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmpoint.MyPointDetailActivity;
import com.ixvovo.mmrmpointactivity.PointActivityDetailActivity;
import com.ixvovo.mmrmpointactivity.PointActivityListActivity;
import com.ixvovo.mmrmpointactivity.PointRedeemResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * The point activities (home button 3's route) over the seed's activities: an open activity is
 * redeemed from its detail, the result shows, and the member's point 1 grows by its points; an
 * ended or run-out activity cannot be redeemed.
 */
@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {
    /**
     * The running stub server for the current test; its state() is both read for checks and edited
     * to set up cases.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // balance() and the ledger check below read the ledger under member key 1001.
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void anActivityIsRedeemedFromItsDetailAndItsPointsAreAdded() throws Exception {
        Activity list = open();
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Welcome points"));
        assertTrue(texts.contains("Get for free"));

        // Tapping the title only records the started intent, so it is taken with nextStarted and
        // launched by hand.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Welcome points");
        Intent detailIntent = AppTestSupport.nextStarted();
        assertEquals(PointActivityDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = AppTestSupport.launch(detailIntent);
        // The wait lets the detail's request finish before its texts are read.
        AppTestSupport.settle(1500);
        assertTrue(texts(detail).toString(), texts(detail).contains("Points you get"));

        // The balance is taken before the tap so the later check is relative: a ledger total of
        // 500 here must read 600 after the redeem.
        long before = balance();
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Get the points");
        // "Get the points" first shows a confirmation; only its positive button sends the redeem.
        clickDialogOk();
        Intent resultIntent = AppTestSupport.nextStarted();
        assertEquals(PointRedeemResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals(before + 100, balance());
        // Activity 1's remaining count is expected to fall to 9 after this one redeem.
        assertEquals(9, activity(1).get("remaining").getAsInt());
        // The record the server wrote now is dated as the point detail's review check reads it.
        String written = server.state().object("point_ledger").getAsJsonArray("1001").get(0).getAsJsonObject().get("datetime").getAsString();
        // buildActivity(...).get() gives an instance without running its lifecycle, which is
        // enough to call isRecentDate on the written date.
        assertTrue(written, Robolectric.buildActivity(MyPointDetailActivity.class).get().isRecentDate(written));

        Activity result = AppTestSupport.launch(resultIntent);
        AppTestSupport.settle(500);
        List<String> resultTexts = texts(result);
        assertTrue(resultTexts.toString(), resultTexts.contains("Points received"));
        assertTrue(resultTexts.contains("Welcome points"));

        ((PointRedeemResultActivity) result).midTabImage.performClick();
        // The result screen's middle tab image is expected to start the list screen again.
        Intent back = AppTestSupport.nextStarted();
        assertEquals(PointActivityListActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void anEndedOrRunOutActivityIsRefused() throws Exception {
        // Activity 3 is seeded as ended, so its detail shows "Ended" and keeps the redeem button
        // disabled.
        Activity detail = openDetail(3);
        assertTrue(texts(detail).toString(), texts(detail).contains("Ended"));
        assertTrue(!((PointActivityDetailActivity) detail).redeemButton.isEnabled());

        // The activity runs out while the detail is open: the server refuses the redeem.
        Activity open = openDetail(1);
        // Emptying the count in server state after the detail has loaded leaves the button
        // enabled, so the refusal has to come from the server's answer.
        activity(1).addProperty("remaining", 0);
        long before = balance();
        AppTestSupport.tap(open.getWindow().getDecorView(), "Get the points");
        clickDialogOk();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This point activity has run out."));
        // A refused redeem must leave the ledger total exactly as it was.
        assertEquals(before, balance());
    }

    @Test
    public void aWrongRedeemCodeIsRefused() throws Exception {
        Activity detail = openDetail(2);
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Enter a redeem code");
        // The code prompt is the newest dialog; its first EditText takes the code and its positive
        // button submits it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.EditText edit = AppTestSupport.firstEditText(dialog.getWindow().getDecorView());
        edit.setText("WRONG");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The redeem code is wrong."));
    }

    private Activity open() throws Exception {
        // The route comes from the enum's string resource, so the test follows whatever route the
        // POINT_ACTIVITY button is configured with.
        Activity activity = AppTestSupport.open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.POINT_ACTIVITY.getRouteResId()), 1500);
        assertTrue(activity instanceof PointActivityListActivity);
        return activity;
    }

    private Activity openDetail(int id) throws Exception {
        // The extra key is the one the detail screen reads for its activity id; the started intent
        // is then taken and launched by hand.
        ARouter.getInstance().build("/pointactivity/PointActivityDetailActivity")
                .withInt("point_activity_detail_activity_id", id).navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        return activity;
    }

    private void clickDialogOk() {
        // Only the newest dialog is clicked, so this must be called right after the tap that
        // opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1500);
    }

    private com.google.gson.JsonObject activity(int id) {
        // Returns the element inside the server's array itself, which is why addProperty on the
        // result changes the server's state; a missing id fails with that id rather than a null
        // pointer.
        for (JsonElement e : server.state().array("point_activities")) {
            if (e.getAsJsonObject().get("point_activity_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no activity " + id);
    }

    private long balance() {
        // Sums the amounts of member 1001's ledger records for point 1 only: records of 300 and
        // 200 for point 1 and 40 for point 2 give 500.
        long sum = 0;
        for (JsonElement r : server.state().object("point_ledger").getAsJsonArray("1001")) {
            if (r.getAsJsonObject().get("point_id").getAsInt() == 1) {
                sum += r.getAsJsonObject().get("amount").getAsLong();
            }
        }
        return sum;
    }
}
