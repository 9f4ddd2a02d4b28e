/*
 * Robolectric tests of the member's coupon screens, opened through the my-coupon home button
 * route, against a stub server started as the seed member for each test. Before opening a screen,
 * several tests change the server's state by adding a member coupon, adding redeem metadata,
 * slowing the store search or failing the next coupon information request. They clear the coupon
 * information and store caches where an answer cached earlier would hide that change. Flows are
 * checked by tapping visible text, taking the next started intent, asserting its target class and
 * extras, then launching it and settling before reading texts. Helpers open the list, switch tabs,
 * open the first coupon's detail and find a drawn code bitmap.
 */
package com.hanlin.app.mycoupon;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.hanlin.member.CustomCouponCodeActivity;
import com.ixvovo.mmrmcouponactivity.CouponDetailActivity;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmmycoupon.CouponTransferTermActivity;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity;
import com.ixvovo.mmrmreward.MyRewardDetailActivity;
import com.ixvovo.mmrmstore.CouponApplicableStoreActivity;

import app.storecache.CouponStoreCache;
import coupon.cache.CouponInformationCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * The member's coupons (home button 5's route) over the seed member's coupons: the list by state,
 * a coupon's detail, its code (barcode and QR code), its applicable stores and transfer terms, and
 * the reward detail, which reads coupons through the my coupon provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Unlike the mission tests, the server here starts with the seed member already signed in,
        // so no token is set in the tests.
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListOpensADetailWhoseUseShowsTheCouponCode() throws Exception {
        Activity list = open();
        List<String> texts = texts(list);
        // The one page of coupons is listed once: the server's next does not move past it.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Hanlin Tea 50 off"));
        // Bakery bread coupon is a usable coupon on tab 0; the next lines check that it is absent
        // from tab 1.
        assertTrue(texts.contains("Bakery bread coupon"));

        // Tab 1 holds the used and expired coupons, as documented on selectTab.
        selectTab(list, 1);
        assertTrue(texts(list).toString(), texts(list).contains("Used"));
        assertFalse(texts(list).contains("Bakery bread coupon"));

        // After switching to the used tab, the my_coupon_list event is expected to report status
        // invalid.
        assertEquals("invalid", AppTestSupport.event("my_coupon_list").getString("status"));

        // openDetail taps the usable Hanlin Tea coupon, so the list has to return to tab 0 first.
        selectTab(list, 0);
        Activity detail = openDetail(list);
        assertTrue(texts(detail).toString(), texts(detail).contains("C0001"));
        // The detail was opened with id 1 (see openDetail), but its event reports coupon_id 201,
        // so the event carries a different id from the detail extra.
        assertEquals(201, AppTestSupport.event("my_coupon_detail").getInt("coupon_id"));

        // Here Use starts the code screen at once; with App redeem metadata, the last test shows a
        // confirm dialog comes first.
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Use");
        Intent code = AppTestSupport.nextStarted();
        assertEquals(CustomCouponCodeActivity.class.getName(), code.getComponent().getClassName());
        Activity codeScreen = AppTestSupport.launch(code);
        AppTestSupport.settle(1500);
        assertTrue(texts(codeScreen).toString(), texts(codeScreen).contains("Hanlin Tea 50 off"));
        // codeBitmap takes the first ImageView showing a bitmap wider than 1 pixel, so a barcode
        // or a QR code either satisfies the check.
        Bitmap bitmap = codeBitmap(codeScreen.getWindow().getDecorView());
        assertNotNull("no barcode or QR code drawn", bitmap);
        assertTrue(bitmap.getWidth() > 0);
    }

    @Test
    public void theDetailOpensTheApplicableStoresAndTheTransferTerms() throws Exception {
        Activity detail = openDetail(open());

        AppTestSupport.tap(detail.getWindow().getDecorView(), "Stores");
        Intent stores = AppTestSupport.nextStarted();
        assertEquals(CouponApplicableStoreActivity.class.getName(), stores.getComponent().getClassName());
        // The default of -1 separates a missing extra from any real coupon id.
        assertEquals(201, stores.getIntExtra("coupon_applicable_store_coupon_id", -1));

        AppTestSupport.tap(detail.getWindow().getDecorView(), "Transfer");
        // Waiting before the intent is read lets any work the Transfer tap queued run first.
        AppTestSupport.settle(1500);
        Intent terms = AppTestSupport.nextStarted();
        assertEquals(CouponTransferTermActivity.class.getName(), terms.getComponent().getClassName());
        Activity termScreen = AppTestSupport.launch(terms);
        AppTestSupport.settle(500);
        // The terms screen's title and its accept button have to be on screen once it has settled.
        assertTrue(texts(termScreen).toString(), texts(termScreen).contains("Coupon Transfer Terms"));
        assertTrue(texts(termScreen).contains("Agree and transfer"));
    }

    @Test
    public void aCouponWhoseEndHasPassedIsListedAsExpired() throws Exception {
        // Coupon 203 is given with status valid, so where it is listed depends on its end time
        // rather than on its status field.
        giveCoupon(203);

        Activity list = open();
        // Although its status is valid, the coupon is missing from the usable tab, so the list
        // sorts it by its past end time.
        assertFalse(texts(list).toString(), texts(list).contains("Winter soup coupon"));
        selectTab(list, 1);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Winter soup coupon"));
        assertTrue(texts.contains("Expired"));
        // The expiry line repeats the coupon's end date in the list's date format.
        assertTrue(texts.contains("Expired on 2025/12/31"));
    }

    @Test
    public void aTicketCouponOfTheCatalogueOpensItsRedeemPage() throws Exception {
        // Coupon 105 is a ticket coupon of the catalogue; tapping it starts a view intent for a
        // redeem page whose path ends in 105.
        giveCoupon(105);

        Activity list = open();
        AppTestSupport.tap(list.getWindow().getDecorView(), "Welcome tea ticket");
        Intent page = AppTestSupport.nextStarted();
        // A ticket coupon opens its page with ACTION_VIEW instead of an in-app detail activity.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://ticket.hanlin.example/redeem/105", page.getDataString());
    }

    @Test
    public void theRewardDetailOpensWithItsCoupon() throws Exception {
        // The reward detail is launched directly with reward 501, without going through a route.
        Intent intent = new Intent(AppTestSupport.app(), MyRewardDetailActivity.class).putExtra("my_reward_detail_reward_id", 501);
        Activity detail = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("Birthday gift"));
        assertTrue(texts.contains("Birthday drink coupon"));
    }

    @Test
    public void theCouponActivitysCouponDetailReadsTheCouponThroughTheProvider() throws Exception {
        // The coupon activity's detail is opened with catalogue coupon 101, and its name must come
        // back through the provider.
        Intent intent = new Intent(AppTestSupport.app(), CouponDetailActivity.class).putExtra("coupon_detail_coupon_id", 101);
        Activity detail = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        assertTrue(texts(detail).toString(), texts(detail).contains("Free drink coupon"));
    }

    @Test
    public void aCouponUsedInTheAppBringsTheListBackOnTheUsedTab() throws Exception {
        // Coupon 201 is redeemed in the app (through a confirm dialog), at a brand and store.
        server.state().array("coupons").get(4).getAsJsonObject().add("external_meta", new Gson().fromJson(
                "[{\"key\":\"coupon_redeem_source\",\"value\":\"App\"},{\"key\":\"coupon_redeem_brand_code\",\"value\":\"HT\"},"
                        + "{\"key\":\"coupon_redeem_store_code\",\"value\":\"S001\"}]", JsonArray.class));
        // The cached coupon information would still hold coupon 201 without the redeem metadata
        // added above, so it is cleared before the list loads.
        CouponInformationCache.getInstance().clearCache();
        // The cast gives access to tabLayout and onNewIntent, which the later steps use.
        MyCouponActivity list = (MyCouponActivity) open();
        Activity detail = openDetail(list);

        AppTestSupport.tap(detail.getWindow().getDecorView(), "Use");
        // The first OK confirms the use in the confirm dialog; the settle lets the redeem request
        // finish before the result dialog is tapped.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        AppTestSupport.settle(1500);
        // The second OK closes the result dialog, which starts an intent back to the list.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // The started intent is handed to the running list by calling onNewIntent directly, as if
        // the intent had been delivered to it again.
        list.onNewIntent(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        // The list arriving back on tab 1 shows that the new intent selected the used tab.
        assertEquals(1, list.tabLayout.getSelectedTabPosition());
        assertTrue(texts(list).toString(), texts(list).contains("Used"));
    }

    @Test
    public void aFailedCouponInformationLeavesTheDetailAndTheListUnfilled() throws Exception {
        // The coupon information fails at once; the store search answers after it.
        server.handle("store/search_coupon_available_store", (request, state) -> {
            try {
                // 500 ms keeps the delayed store answer well inside the 1500 ms settle, so it
                // arrives after the failure but before the checks.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
            // The delayed answer lists store 1 and is not available for all brands.
            return new Gson().fromJson("{\"store_ids\": [1], \"all_brands_avaliable\": false}", JsonObject.class);
        });
        // Both caches are cleared so that the coupon information and the store search both reach
        // the server.
        CouponInformationCache.getInstance().clearCache();
        CouponStoreCache.getInstance().clearCache();
        // failNext fails only the next coupon information request, which is the one the detail
        // makes.
        server.failNext("coupon/coupon_information");
        MyCouponDetailActivity detail = (MyCouponDetailActivity) AppTestSupport.launch(
                new Intent(AppTestSupport.app(), MyCouponDetailActivity.class).putExtra("my_coupon_detail_coupon_id", 1));
        AppTestSupport.settle(1500);
        // The detail enters its error state, and the assertion after it checks that no coupon data
        // was filled in.
        assertTrue(detail.isErrorStatus());
        assertFalse(texts(detail).toString(), texts(detail).contains("Hanlin Tea 50 off"));

        // The store cache is cleared again so the list's store lookup also goes to the server, and
        // failNext arms a second failure for the list.
        CouponStoreCache.getInstance().clearCache();
        server.failNext("coupon/coupon_information");
        MyCouponActivity list = (MyCouponActivity) open();
        // A failed coupon information request leaves the list in its error state too, with no
        // coupon names shown.
        assertTrue(list.isErrorStatus());
        assertFalse(texts(list).toString(), texts(list).contains("Hanlin Tea 50 off"));
    }

    /** Gives the seed member a usable coupon C0009 of the catalogue's coupon. */
    private void giveCoupon(int couponId) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon_no", "C0009");
        coupon.addProperty("status", "valid");
        coupon.addProperty("coupon_id", couponId);
        // Appended to seed member 1001's coupon array, so the next list request returns it
        // alongside the seed coupons.
        server.state().object("member_coupons").getAsJsonArray("1001").add(coupon);
    }

    private Activity open() throws Exception {
        // Routes to the my-coupon screen and settles 1500 ms before returning it.
        Activity activity = AppTestSupport.open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.MY_COUPON.getRouteResId()), 1500);
        assertTrue(activity instanceof MyCouponActivity);
        return activity;
    }

    /** A tap on a tab (0 usable, 1 used / expired, 2 transferred). */
    private static void selectTab(Activity list, int index) {
        ((MyCouponActivity) list).tabLayout.getTabAt(index).select();
        // The selected tab loads its coupons from the server, so the test waits before anyone
        // reads its texts.
        AppTestSupport.settle(1500);
    }

    private Activity openDetail(Activity list) throws Exception {
        // Tapping the Hanlin Tea coupon is expected to start its detail with member coupon id 1,
        // as checked below.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Hanlin Tea 50 off");
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(MyCouponDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("my_coupon_detail_coupon_id", -1));
        Activity detail = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        assertTrue(texts(detail).toString(), texts(detail).contains("Hanlin Tea 50 off"));
        return detail;
    }

    private static Bitmap codeBitmap(View view) {
        // bitmapOf is called twice for each candidate, once for the null check and once for the
        // width; a 1-pixel bitmap does not count as a drawn code.
        View image = AppTestSupport.first(view, candidate -> bitmapOf(candidate) != null && bitmapOf(candidate).getWidth() > 1);
        return image == null ? null : bitmapOf(image);
    }

    private static Bitmap bitmapOf(View view) {
        // Returns a bitmap only for an ImageView whose drawable is a BitmapDrawable; any other
        // view or drawable type yields null.
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() : null;
    }
}
