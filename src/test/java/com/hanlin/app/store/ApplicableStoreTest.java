/*
 * Opens each applicable-store screen through its ARouter route with the id extra that screen
 * reads, then checks its visible texts so every id shows only its own seed stores. The shared open
 * helper navigates, takes the intent that ARouter started, checks that the intent names the
 * route's activity, launches it and waits before reading the texts. Each test gets its own stub
 * server, started at the app's version and stopped after the test.
 */
package com.hanlin.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The stores where a coupon, voucher or subscription privilege applies, each screen opened by its
 * route with the id extra it reads: the seed's "coupon_stores", "voucher_stores" and
 * "privilege_stores" give each id its own stores; an id the server does not know shows the empty
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicableStoreTest {
    /**
     * Each route ends in its activity's simple class name, which open checks against the started
     * component.
     */
    private static final String COUPON = "/store/CouponApplicableStoreActivity";
    private static final String VOUCHER = "/store/VoucherAvailableStoreActivity";
    private static final String PRIVILEGE = "/store/SubscriptionPrivilegeAvailableStoreActivity";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachCouponShowsItsOwnStores() throws Exception {
        // The route string the coupon screens open it with
        assertEquals(COUPON, AppTestSupport.app().getString(R.string.couponApplicableStorePath));
        // Seed coupons 201 and 202 have separate store lists, so each list is checked for a store
        // of the other.
        List<String> first = open(COUPON, "coupon_applicable_store_coupon_id", 201);
        // The list itself is the failure message, so a miss shows what the screen did display.
        assertTrue(first.toString(), first.contains("Hanlin Taipei 101"));
        assertTrue(first.contains("Hanlin Taichung Park"));
        assertFalse(first.contains("Hanlin Kaohsiung Dream Mall"));

        List<String> second = open(COUPON, "coupon_applicable_store_coupon_id", 202);
        assertTrue(second.toString(), second.contains("Hanlin Kaohsiung Dream Mall"));
        assertFalse(second.contains("Hanlin Taipei 101"));
    }

    @Test
    public void eachVoucherShowsItsOwnStores() throws Exception {
        // Seed vouchers 301 and 302; the extra name still ends in coupon_id, as the screen reads
        // it.
        List<String> first = open(VOUCHER, "voucher_available_store_coupon_id", 301);
        assertTrue(first.toString(), first.contains("Hanlin Xinyi A11"));
        assertFalse(first.contains("Hanlin Fengjia"));

        List<String> second = open(VOUCHER, "voucher_available_store_coupon_id", 302);
        assertTrue(second.toString(), second.contains("Hanlin Fengjia"));
        assertFalse(second.contains("Hanlin Xinyi A11"));
    }

    @Test
    public void eachPrivilegeShowsItsOwnStores() throws Exception {
        List<String> first = open(PRIVILEGE, "subscription_privilege_available_store_coupon_id", 401);
        assertTrue(first.toString(), first.contains("Hanlin Fengjia"));
        assertFalse(first.contains("Hanlin Da'an Park"));

        List<String> second = open(PRIVILEGE, "subscription_privilege_available_store_coupon_id", 402);
        assertTrue(second.toString(), second.contains("Hanlin Da'an Park"));
        assertFalse(second.contains("Hanlin Fengjia"));
    }

    @Test
    public void anUnknownIdShowsTheEmptyState() throws Exception {
        // The empty text is looked up through the theme's string id, so it matches the text the
        // theme supplies.
        String empty = AppTestSupport.app().getString(ThemeManager.getInstance().getStringId("storelist_empty"));
        for (String[] screen : new String[][]{
                {COUPON, "coupon_applicable_store_coupon_id"},
                {VOUCHER, "voucher_available_store_coupon_id"},
                {PRIVILEGE, "subscription_privilege_available_store_coupon_id"}}) {
            // Id 999 is not in the seed, so each screen must show the empty text and no store.
            List<String> texts = open(screen[0], screen[1], 999);
            assertTrue(screen[0] + " " + texts, texts.contains(empty));
            assertFalse(texts.contains("Hanlin Taipei 101"));
        }
    }

    /** Opens the route with the id as the screen's extra and returns the texts it shows. */
    private List<String> open(String route, String key, int id) throws Exception {
        // ARouter resolves the route and starts the activity; the test takes the started intent
        // and launches it itself.
        ARouter.getInstance().build(route).withInt(key, id).navigation(AppTestSupport.app());
        Intent intent = AppTestSupport.nextStarted();
        // The greedy pattern strips everything up to the last dot, so a class ending in
        // .CouponApplicableStoreActivity gives /store/CouponApplicableStoreActivity, which must
        // equal the route.
        assertEquals(route, "/store/" + intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Activity activity = AppTestSupport.launch(intent);
        // Waits for the store list request before the texts are read.
        AppTestSupport.settle(1500);
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }
}
