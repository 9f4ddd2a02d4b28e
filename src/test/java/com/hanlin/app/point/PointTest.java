package com.hanlin.app.point;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The seed member's points (point_ledger: 300 - 200 + 600 + 500 = 1,200 of point 1): the my-point
 * list, the point detail's records by its route, and a search by type (point/point_history with
 * value_type) that gives only the matching records.
 */
@RunWith(RobolectricTestRunner.class)
public class PointTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        server.state().object("config").addProperty("android_app_latest_version", "1.0.0");
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> open(String path, String extraKey, int pointId, String body) throws Exception {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        if (extraKey != null) {
            postcard.withInt(extraKey, pointId);
        }
        if (body != null) {
            postcard.withString("point_search_result_request_body", body);
        }
        postcard.navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(2000);
        View root = activity.getWindow().getDecorView();
        return AppTestSupport.visibleTexts(root);
    }

    @Test
    public void myPointShowsTheBalance() throws Exception {
        List<String> texts = open("/point/MyPointActivity", null, 0, null);
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Hanlin Points"));
    }

    @Test
    public void pointDetailShowsTheLedgerRecords() throws Exception {
        List<String> texts = open("/point/MyPointDetailActivity", "my_point_detail_point_id", 1, null);
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Purchase reward"));
        assertTrue(texts.toString(), texts.contains("Coupon redemption"));
        assertTrue(texts.toString(), texts.contains("2026/03"));
    }

    @Test
    public void searchByTypeGivesOnlyMatches() throws Exception {
        List<String> texts = open("/point/MyPointSearchResultActivity", "point_search_result_point_id", 1,
                "{\"value_type\":\"redeem\"}");
        assertTrue(texts.toString(), texts.contains("Coupon redemption"));
        assertFalse(texts.toString(), texts.contains("Purchase reward"));
        assertFalse(texts.toString(), texts.contains("Welcome bonus"));
    }

    @Test
    public void pointInformationShowsThePoint() throws Exception {
        List<String> texts = open("/point/PointInformationActivity", "point_search_result_point_id", 1, null);
        assertTrue(texts.toString(), texts.contains("Hanlin Points"));
    }
}
