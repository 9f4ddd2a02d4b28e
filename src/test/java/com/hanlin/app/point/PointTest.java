/*
 * Robolectric tests of the point screens, opened by ARouter path with their extras, against a stub
 * server started as the seed member for each test. open builds the postcard, adds the point id and
 * an optional JSON search body, navigates, launches the started intent, and returns the visible
 * texts after a two-second settle. openDetail does the same for point 1's detail, then drains any
 * other intents it started, so later nextStarted calls see only what the test's taps start. The
 * checks cover the balance, the ledger records, the way into search results and point information,
 * filtering by value type, and the empty and error views.
 */
package com.hanlin.app.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmpoint.MyPointDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * The seed member's points (point_ledger: 300 - 200 + 600 + 500 = 1,200 of point 1): the my-point
 * list, the point detail's records, its nav bar's search and its bottom bar's point information, a
 * search by type (point/point_history with value_type) that gives only the matching records, and
 * the empty and error views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PointTest {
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
     * A null extraKey leaves out the point id and a null body leaves out the search body, so the
     * same helper serves every screen.
     */
    private static List<String> open(String path, String extraKey, int pointId, String body) throws Exception {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        if (extraKey != null) {
            postcard.withInt(extraKey, pointId);
        }
        if (body != null) {
            // The search body is passed as a JSON string extra, which the results screen uses for
            // its point history query.
            postcard.withString("point_search_result_request_body", body);
        }
        postcard.navigation(AppTestSupport.app());
        // Launches whichever intent the navigation started, then reads its texts after the settle
        // in texts().
        return texts(AppTestSupport.launch(AppTestSupport.nextStarted()));
    }

    private static List<String> texts(Activity activity) {
        // The two-second settle comes before reading, so requests started at launch have answered.
        AppTestSupport.settle(2000);
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The point detail of point 1, as home button 19 opens it, with what it started on its own dropped. */
    private static MyPointDetailActivity openDetail() throws Exception {
        ARouter.getInstance().build("/point/MyPointDetailActivity").withInt("my_point_detail_point_id", 1)
                .navigation(AppTestSupport.app());
        MyPointDetailActivity detail = (MyPointDetailActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(2000);
        // nextStarted returns null once the queue is empty, which ends the loop.
        while (AppTestSupport.nextStarted() != null) {
            // screens the detail's start opened on its own
        }
        return detail;
    }

    @Test
    public void myPointShowsTheBalance() throws Exception {
        List<String> texts = open("/point/MyPointActivity", null, 0, null);
        assertTrue(texts.toString(), texts.contains("My points"));
        // The balance appears with a thousands separator.
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Hanlin Points"));
    }

    @Test
    public void pointDetailShowsTheLedgerRecordsAndItsNavBarOpensTheSearch() throws Exception {
        MyPointDetailActivity detail = openDetail();
        List<String> texts = AppTestSupport.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Purchase reward"));
        assertTrue(texts.toString(), texts.contains("Coupon redemption"));
        // Records are grouped under month headers in year/month form.
        assertTrue(texts.toString(), texts.contains("2026/03"));

        // The nav bar's search button opens the search drawer; its OK opens the results.
        detail.getNavRightButtonList().get(0).performClick();
        // The tap is limited to the drawer panel, so only an OK inside the search drawer can
        // match.
        AppTestSupport.tap(detail.findViewById(R.id.search_drawer_panel), "OK");
        Intent search = AppTestSupport.nextStarted();
        // The results screen gets point 1 through the extra point_search_result_point_id; a
        // default of 0 would mean it was missing.
        assertEquals(1, search.getIntExtra("point_search_result_point_id", 0));
        texts = texts(AppTestSupport.launch(search));
        assertTrue(texts.toString(), texts.contains("Search result"));
        assertTrue(texts.toString(), texts.contains("Purchase reward"));
    }

    @Test
    public void searchByTypeGivesOnlyMatches() throws Exception {
        // The redeem filter should leave only the redemption record, dropping the purchase and
        // welcome entries.
        List<String> texts = open("/point/MyPointSearchResultActivity", "point_search_result_point_id", 1,
                "{\"value_type\":\"redeem\"}");
        assertTrue(texts.toString(), texts.contains("Coupon redemption"));
        assertFalse(texts.toString(), texts.contains("Purchase reward"));
        assertFalse(texts.toString(), texts.contains("Welcome bonus"));
    }

    @Test
    public void aSearchWithoutRecordsShowsTheEmptyView() throws Exception {
        // Point 2 has no records for the seed member, and the empty JSON body sets no filter, so
        // the empty view shows.
        List<String> texts = open("/point/MyPointSearchResultActivity", "point_search_result_point_id", 2, "{}");
        assertTrue(texts.toString(), texts.contains("No point records yet"));
    }

    @Test
    public void theDetailsBottomBarOpensThePointInformation() throws Exception {
        MyPointDetailActivity detail = openDetail();
        AppTestSupport.tap(detail.getWindow().getDecorView(), "Point Information");
        Intent information = AppTestSupport.nextStarted();
        // The point information screen is given the same point_search_result_point_id extra as the
        // search results.
        assertEquals(1, information.getIntExtra("point_search_result_point_id", 0));
        List<String> texts = texts(AppTestSupport.launch(information));
        assertTrue(texts.toString(), texts.contains("Point information"));
        assertTrue(texts.toString(), texts.contains("Hanlin Points"));
    }

    @Test
    public void anUnknownPointShowsTheErrorView() throws Exception {
        // Point 99 is unknown to the server, so the screen shows the app's network-retry message
        // from its own resources.
        List<String> texts = open("/point/PointInformationActivity", "point_search_result_point_id", 99, null);
        assertTrue(texts.toString(), texts.contains(AppTestSupport.app().getString(R.string.g_e_network_retry)));
    }
}
