/*
 * Checks the member's reward list against a stub server signed in as the seed member. It covers
 * what the list and the refund tab show, the intent a card starts, and what a redeem does. The
 * redeem tests count member 1001's entries in member_coupons before and after a tap. One test
 * edits a reward in server state after the list has loaded, so its refusal must come from the
 * server. Results of a redeem are read from the latest dialog's texts.
 */
package com.hanlin.app.reward;

import static com.hanlin.app.AppTestSupport.dialogTexts;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmreward.MyRewardDetailActivity;
import com.ixvovo.mmrmreward.MyRewardListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The member's rewards (home button 6's route) over the seed member's rewards: the list shows the
 * available and redeemed ones, a redeem gives the reward's coupon to the member once, and a
 * second redeem is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListShowsTheRewardsAndACardOpensItsDetail() throws Exception {
        Activity list = open();
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Birthday gift"));
        assertTrue(texts.contains("Welcome reward"));
        assertTrue(texts.contains("Redeemed"));
        // Rewards outside the list's current tab, such as the refunded one, must not appear.
        assertFalse(texts.contains("Spring campaign"));
        assertFalse(texts.contains("Returned order gift"));

        AppTestSupport.tap(list.getWindow().getDecorView(), "Birthday gift");
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(MyRewardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of -1 makes a missing extra fail as a mismatch with 501 instead of passing
        // silently.
        assertEquals(501, detail.getIntExtra("my_reward_detail_reward_id", -1));
    }

    @Test
    public void aRewardIsRedeemedOnceAndASecondRedeemIsRefused() throws Exception {
        Activity list = open();
        // The count is taken before the tap so the check after it is relative, for example 2
        // before means 3 after.
        int coupons = server.state().object("member_coupons").getAsJsonArray("1001").size();
        AppTestSupport.tap(list.getWindow().getDecorView(), "Redeem");
        AppTestSupport.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You received \"Birthday drink coupon\", \"Hanlin Points\"."));
        assertEquals(coupons + 1, server.state().object("member_coupons").getAsJsonArray("1001").size());

        // A second tap on the same list must be refused and must not add another coupon.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Redeem");
        AppTestSupport.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This reward has already been redeemed."));
        assertEquals(coupons + 1, server.state().object("member_coupons").getAsJsonArray("1001").size());
    }

    @Test
    public void aRewardThatExpiredMeanwhileIsRefused() throws Exception {
        Activity list = open();
        // Changing the first reward's expiry in server state after the list loaded leaves Redeem
        // on screen, so the expected refusal comes from the server.
        server.state().object("member_rewards").getAsJsonArray("1001").get(0).getAsJsonObject()
                .addProperty("expired_datetime", "2026/01/01 00:00:00");
        AppTestSupport.tap(list.getWindow().getDecorView(), "Redeem");
        AppTestSupport.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This reward has expired."));
    }

    @Test
    public void theRefundTabShowsTheRefundedRewards() throws Exception {
        Activity list = open();
        // Switching to the Refunded tab reloads the list; the settle waits for that request.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Refunded");
        AppTestSupport.settle(1500);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Returned order gift"));
        assertFalse(texts.contains("Birthday gift"));
    }

    private Activity open() throws Exception {
        // The route comes from the REWARD button's string resource, so the test follows whatever
        // route that button is configured with.
        Activity activity = AppTestSupport.open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.REWARD.getRouteResId()), 1500);
        assertTrue(activity instanceof MyRewardListActivity);
        return activity;
    }
}
