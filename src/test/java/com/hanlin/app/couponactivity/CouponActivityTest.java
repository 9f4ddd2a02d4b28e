/*
 * Robolectric tests for coupon activities, run as the seed member 1001 against a fresh stub
 * server. openList builds the home screen and drains the intents its start fired, then opens the
 * side drawer and taps "Coupon Activities". openDetail goes one step further and taps a card
 * title. The redeem tests confirm the dialog, then read member 1001's entries in the server's
 * member_coupons and point_ledger to check what the server recorded; balance sums that ledger. The
 * refusal tests check the dialog message and that the coupons and points stay at their seed
 * values.
 */
package com.hanlin.app.couponactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;

import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.hanlin.home.CustomHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * Coupon activities from the home's side menu (button 4): the list, an activity's detail, its
 * redeem with points (coupon_activity/redeem_coupon_activity) and the result; the coupon then is
 * among the member's coupons and the points are taken. A redeem is refused when the member's
 * points are short or the activity has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Advances the main looper by the given virtual time so tasks posted with a delay run, then
     * settles whatever work remains.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppTestSupport.settle(millis);
    }

    /** The coupon activity list, opened from the home's side menu. */
    private Activity openList() throws Exception {
        CustomHomeActivity home = Robolectric.buildActivity(CustomHomeActivity.class).setup().get();
        AppTestSupport.settle(500);
        // Empties the queue of started intents, so the next nextStarted returns the list's intent
        // only.
        while (AppTestSupport.nextStarted() != null) {
            // screens the home's start opened on its own
        }
        home.drawerMenu.openDrawer();
        idle(500);
        AppTestSupport.tap(home.drawerMenu.levelTwoForm, "Coupon Activities");
        idle(500);
        Intent started = AppTestSupport.nextStarted();
        // Fails here if the menu entry started nothing.
        assertNotNull(started);
        Activity list = AppTestSupport.launch(started);
        AppTestSupport.settle(2000);
        return list;
    }

    /** The detail of one activity, opened by a tap on its card in the list. */
    private Activity openDetail(String title) throws Exception {
        Activity list = openList();
        List<String> texts = AppTestSupport.visibleTexts(list.getWindow().getDecorView());
        // Checks that the card is visible before tapping it, so a failure prints the visible
        // texts.
        assertTrue(texts.toString(), texts.contains(title));
        AppTestSupport.tap(list.getWindow().getDecorView(), title);
        Activity detail = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(2000);
        return detail;
    }

    private static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if no dialog has been shown.
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    private static String message() {
        return AppTestSupport.visibleTexts(dialogRoot()).toString();
    }

    /**
     * Sums the amount of each entry in member 1001's ledger; the seed sums to 1200.
     */
    private long balance() {
        long sum = 0;
        for (JsonElement r : server.state().object("point_ledger").getAsJsonArray("1001")) {
            sum += r.getAsJsonObject().get("amount").getAsLong();
        }
        return sum;
    }

    @Test
    public void redeemFromTheListGivesTheCoupon() throws Exception {
        Activity detail = openDetail("Free drink coupon");
        View root = detail.getWindow().getDecorView();
        List<String> texts = AppTestSupport.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("Redeem with points"));

        AppTestSupport.tap(root, "Redeem with points");
        // The confirmation names the coupon and its cost of 300 points.
        assertTrue(message(), message().contains("Redeem Free drink coupon for 300 Hanlin Points?"));
        AppTestSupport.tap(dialogRoot(), "OK");
        AppTestSupport.settle(1500);

        // A successful redeem starts the result screen.
        Activity result = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1000);
        List<String> resultTexts = AppTestSupport.visibleTexts(result.getWindow().getDecorView());
        assertTrue(resultTexts.toString(), resultTexts.contains("Redeemed"));
        assertTrue(resultTexts.toString(), resultTexts.contains("Free drink coupon"));

        JsonArray coupons = server.state().object("member_coupons").getAsJsonArray("1001");
        // The new coupon is appended last; the seed member has three coupons, so this is the
        // fourth, C0004.
        JsonObject last = coupons.get(coupons.size() - 1).getAsJsonObject();
        assertEquals("C0004", last.get("coupon_no").getAsString());
        assertEquals("valid", last.get("status").getAsString());
        // The 300-point cost leaves 1200 - 300 = 900.
        assertEquals(900, balance());
    }

    @Test
    public void redeemIsRefusedWhenThePointsAreShort() throws Exception {
        Activity detail = openDetail("Birthday cake coupon");
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Redeem with points");
        AppTestSupport.tap(dialogRoot(), "OK");
        AppTestSupport.settle(1500);
        assertTrue(message(), message().contains("You do not have enough points."));
        // The refusal leaves the member's three seed coupons and all 1200 points.
        assertEquals(3, server.state().object("member_coupons").getAsJsonArray("1001").size());
        assertEquals(1200, balance());
    }

    @Test
    public void redeemIsRefusedWhenTheActivityRanOut() throws Exception {
        Activity detail = openDetail("Free drink coupon");
        // The last coupons go to other members while the detail is open.
        for (JsonElement a : server.state().array("coupon_activities")) {
            if (a.getAsJsonObject().get("coupon_activity_id").getAsInt() == 1) {
                a.getAsJsonObject().addProperty("remaining", 0);
            }
        }
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Redeem with points");
        AppTestSupport.tap(dialogRoot(), "OK");
        AppTestSupport.settle(1500);
        assertTrue(message(), message().contains("All coupons of this activity have been redeemed."));
        assertEquals(1200, balance());
    }

    @Test
    public void aRedeemCodeIsTakenOnceThenRefusedAsUsed() throws Exception {
        // The ARouter path opens the detail of activity 6 directly, without going through the
        // list.
        ARouter.getInstance().build("/couponactivity/CouponActivityDetailActivity")
                .withInt("coupon_activity_detail_activity_id", 6).navigation(AppTestSupport.app());
        Activity detail = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(2000);
        redeemWithCode(detail);
        // The code gives one coupon, raising the count from three to four.
        assertEquals(4, server.state().object("member_coupons").getAsJsonArray("1001").size());
        redeemWithCode(detail);
        assertTrue(message(), message().contains("This redeem code has been used."));
        // The refused second use adds no coupon.
        assertEquals(4, server.state().object("member_coupons").getAsJsonArray("1001").size());
    }

    private void redeemWithCode(Activity detail) {
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Enter a redeem code");
        // Both calls type the same code into the first text field of the code dialog.
        AppTestSupport.firstEditText(dialogRoot()).setText("TEA2026");
        AppTestSupport.tap(dialogRoot(), "OK");
        AppTestSupport.settle(1500);
    }

    @Test
    public void endedAndRunOutActivitiesShowAsClosed() throws Exception {
        Activity list = openList();
        RecyclerView recycler = list.findViewById(R.id.couponListRecyclerView);
        // Scrolls so the third card is laid out, because only visible texts are collected.
        recycler.scrollToPosition(2);
        AppTestSupport.settle(500);
        List<String> texts = AppTestSupport.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Summer tote bag"));
        assertTrue(texts.toString(), texts.contains("Closed"));
    }
}
