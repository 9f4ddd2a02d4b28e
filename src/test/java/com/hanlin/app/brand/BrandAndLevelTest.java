/*
 * Robolectric tests that drive the brand home and member level screens against a stub server. The
 * server is started before each test and stopped after it. Each test edits the server's JSON state
 * through server.state() before opening a screen, so the screen's requests see those edits. The
 * tests read the screen's visible strings with texts, tap views by their text, and check any
 * screen that was started through the intent nextStarted returns.
 */
package com.hanlin.app.brand;

import static com.hanlin.app.AppTestSupport.open;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbrand.BrandHomeActivity;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmlevel.MemberLevelInformationActivity;
import com.google.gson.JsonArray;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmstore.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * The brand home (side-menu button 12, and a store detail's brand button) over the seed's first
 * brand: its information, news link blocks and bottom buttons; the member level screen (side-menu
 * button 13) over the seed member's level and progress; then the rules and errors they check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BrandAndLevelTest {
    /**
     * A new stub server is started for each test in setUp and stopped in tearDown, so no two tests
     * use the same server instance.
     */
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
    public void sideMenuButtonTwelveShowsTheBrandWithItsNewsAndButtons() throws Exception {
        // The route comes from the BRAND button's route string resource, so the test opens the
        // screen by the same route the side menu uses.
        Activity brand = open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.BRAND.getRouteResId()), 2000);
        assertTrue(brand instanceof BrandHomeActivity);
        List<String> texts = texts(brand);
        // Passing texts.toString() as the message prints every string found when the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Hanlin Tea", "Tea from our own gardens, shaken to order.",
                "News", "02-2345-6789", "tea@hanlin.example", "Stores", "Coupons")));
        // The news row's text holds the title and its subtitle on one line, as the tap below
        // shows, so only its start is matched.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Summer Tea Festival")));
        // Without the location permission the nearest store asks for it
        assertTrue(texts.contains("Allow location access to find the nearest store"));

        // The news row's link block opens its app link
        AppTestSupport.tap(brand.getWindow().getDecorView(), "Summer Tea Festival\nDouble points on tea lattes all June");
        // The tapped link starts a screen, and its intent is taken from the started queue and
        // checked by class name.
        assertEquals(MyPointActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        // The store button opens the brand's stores
        AppTestSupport.tap(brand.getWindow().getDecorView(), "Stores");
        Intent stores = AppTestSupport.nextStarted();
        assertEquals(StoreActivity.class.getName(), stores.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, because the first brand's id is 1.
        assertEquals(1, stores.getIntExtra("store_brand_id", 0));
    }

    @Test
    public void aStoreDetailsBrandButtonOpensTheBrandHome() throws Exception {
        // The store detail is opened by its ARouter path with store 101. launch then turns the
        // captured intent into a running activity whose Brand button can be tapped.
        ARouter.getInstance().build("/store/StandardStyleStoreDetailActivity")
                .withInt("std_style_store_detail_store_id", 101).navigation(AppTestSupport.app());
        Activity store = AppTestSupport.launch(AppTestSupport.nextStarted());
        // settle lets the store detail finish loading before its Brand button is looked up by
        // text.
        AppTestSupport.settle(1500);
        AppTestSupport.tap(store.getWindow().getDecorView(), "Brand");
        Activity brand = AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(brand instanceof BrandHomeActivity);
        AppTestSupport.settle(1500);
        assertTrue(texts(brand).contains("Hanlin Tea"));
    }

    @Test
    public void aBrandWithoutNewsOrContactLeavesThoseSectionsOut() throws Exception {
        // The single-brand theme shows the first brand the search finds
        server.state().array("brands").remove(0);
        JsonArray items = server.state().array("cms_list_items");
        // The loop walks backward so each removal shifts only indices already visited. A forward
        // loop would skip the item after each removed one.
        for (int i = items.size() - 1; i >= 0; i--) {
            if ("news".equals(items.get(i).getAsJsonObject().get("type").getAsString())) {
                items.remove(i);
            }
        }
        List<String> texts = texts(open("/brand/BrandHomeActivity", 2000));
        assertTrue(texts.toString(), texts.contains("Hanlin Bakery"));
        // Bakery Opening Day is the bakery's news item, so its absence shows the news section is
        // left out once every news item is gone.
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Bakery Opening Day")));
        assertFalse(texts.contains("Contact us"));
    }

    @Test
    public void anEmptyBrandSearchLeavesTheBrandHomeBlank() throws Exception {
        JsonArray brands = server.state().array("brands");
        // The array is drained from the front until it is empty, so the brand search returns no
        // brands.
        while (brands.size() > 0) {
            brands.remove(0);
        }
        assertFalse(texts(open("/brand/BrandHomeActivity", 2000)).contains("Hanlin Tea"));
        // The page is rendered blank: its progress dialog is closed
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedBrandSearchShowsTheErrorViewAndATapRetries() throws Exception {
        // Arms a failure for the brand search path, so the search made while the screen opens
        // fails and the error view is shown.
        server.failNext("brand/search_brand");
        Activity brand = open("/brand/BrandHomeActivity", 2000);
        View error = brand.findViewById(R.id.errorStatusView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(texts(brand).contains("Hanlin Tea"));

        // Tapping the error view searches again. This time the search succeeds, as the assertion
        // after settle shows.
        error.performClick();
        AppTestSupport.settle(2000);
        assertTrue(texts(brand).toString(), texts(brand).contains("Hanlin Tea"));
    }

    @Test
    public void sideMenuButtonThirteenShowsTheMembersLevelAndProgress() throws Exception {
        // Sets the member token for the level request. The last test sets it empty to reach the
        // failure path.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        Activity level = open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.LEVEL.getRouteResId()), 2000);
        assertTrue(level instanceof MemberLevelInformationActivity);
        List<String> texts = texts(level);
        // The figures come from the seed member: 1,260 spent toward 5,000, and 7 of 10 purchases.
        assertTrue(texts.toString(), texts.containsAll(List.of("Member Level", "Your level is valid until 2030/12/31",
                "Progress to the next level", "Total spending", "Spent 1,260 of 5,000", "Purchases", "7 of 10 purchases")));
        // No progress to keep the level: its heading is left out
        assertFalse(texts.contains("Progress to keep your level"));
    }

    @Test
    public void progressToKeepTheLevelIsShownUnderItsHeading() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        // Gives the level at index 1 a renew rule of a single purchase of 1000. The keep-level
        // section then appears and shows the member's largest purchase, 480, against it.
        server.state().array("levels").get(1).getAsJsonObject().add("renew_requirements",
                JsonParser.parseString("[{\"type\": \"single\", \"requirement\": 1000}]"));
        List<String> texts = texts(open("/level/MemberLevelInformationActivity", 2000));
        assertTrue(texts.toString(), texts.containsAll(List.of("Progress to keep your level", "Single purchase",
                "Largest purchase 480 of 1,000")));
    }

    @Test
    public void withoutAMemberTheLevelScreenShowsTheFailure() throws Exception {
        // With an empty token the level request fails. The test only checks that some dialog
        // exists and that the progress figures are absent.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "");
        List<String> texts = texts(open("/level/MemberLevelInformationActivity", 2000));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(texts.toString(), texts.contains("Spent 1,260 of 5,000"));
    }
}
