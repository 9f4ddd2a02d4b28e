/*
 * Robolectric tests of expiring points, reached from the member home activity against a fresh stub
 * server for each test. dueToExpire asks the home's point provider for point 1's expiring points
 * and polls in 100 ms steps until the request reports done. It collects either the response rows
 * or a failure string. The tests feed those rows to ExpiringPointDialog and ExpiringPointPopup and
 * check what they show. They also change the server's ledger or member points to see the answer
 * change, build a PointRecordDialog from one ledger entry, and check where PointReflectHelper
 * opens the member's points.
 */
package com.hanlin.app.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpoint.ExpiringPointDialog;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmpoint.MyPointDetailActivity;
import com.ixvovo.mmrmpoint.PointRecordDialog;
import com.ixvovo.mmrmpoint.provider.PointInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.RequestCallback;
import app.popup.ExpiringPointPopup;
import stubserver.StubServer;

/**
 * The points that expire soon (point/point_due_to_expire over the seed's ledger: earnings expire
 * at the end of the month a year on, redemptions use the earliest first, "soon" is 90 days from the
 * seed's today 2026-11-20) in the expiring-point dialog and popup, one record in PointRecordDialog,
 * and PointReflectHelper reaching PointReflectHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiringPointTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, so changes to the ledger or to member points do not carry
        // into other tests.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The token is set before routing so the home activity loads as the seed member; the
     * BaseActivity type gives access to getPointInfoProvider.
     */
    private static BaseActivity memberHome() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        ARouter.getInstance().build("/member/MemberHomeActivity").navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        return (BaseActivity) activity;
    }

    private static List<Object> dueToExpire(BaseActivity host) {
        // The element type is Object so a failure string can sit among the beans; the callers cast
        // the list back.
        List<Object> answer = new ArrayList<>();
        // A one-element array gives the anonymous callback a flag it can change.
        boolean[] done = {false};
        host.getPointInfoProvider().pointDueToExpire(new PointDueToExpireBody.Params().setPoint_id(1),
                new RequestCallback<PointDueToExpireResponse>() {
                    @Override
                    public void onRequestSuccess(PointDueToExpireResponse response) {
                        // Response rows are appended in the order the server sent them, so the
                        // tests can check them by index.
                        answer.addAll(response.getData());
                    }

                    @Override
                    public void onRequestDone(String errorCode) {
                        // The done callback is what ends the polling loop below.
                        done[0] = true;
                    }

                    @Override
                    public void onRequestFailure(boolean httpError, String httpCode, String errorMessage) {
                        // A failure adds a string, so a size check fails visibly instead of the
                        // test waiting on nothing.
                        answer.add("failed " + httpCode);
                    }
                });
        // At most 50 waits of 100 ms, so a request that never reports done gives up after 5
        // seconds and returns whatever was collected.
        for (int waited = 0; !done[0] && waited < 5000; waited += 100) {
            AppTestSupport.settle(100);
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theDialogsListOnlyThePointsExpiringSoon() throws Exception {
        BaseActivity home = memberHome();
        assertTrue(home.getPointInfoProvider() instanceof PointInfoProvider);
        // Earned 500 (2025-12), 600 (2026-01), 300 (2026-03), redeemed 200: 300 expire at the end
        // of 2026-12 and 600 at the end of 2027-01; the 300 of 2027-03 are beyond 90 days.
        List<PointDueToExpireBean> due = (List<PointDueToExpireBean>) (List<?>) dueToExpire(home);
        // Only the two batches within 90 days are returned; the third earning's 300 is left out.
        assertEquals(2, due.size());
        assertEquals("300", due.get(0).getAmount());
        // The expiry is reported at the last second of the month, in the app's date format.
        assertEquals("2026/12/31 23:59:59", due.get(0).getDatetime());
        assertEquals("600", due.get(1).getAmount());

        // The header gets the full 1,200 and the footer the 900 due, which is 300 + 600 from the
        // rows; render is called before show so the rows are in place.
        ExpiringPointDialog dialog = new ExpiringPointDialog(home).setExpiringPoints(due)
                .setHeaderPoint("1,200").setFooterPoint("900").setPointUnit(com.hanlin.app.R.string.point_unit).render();
        dialog.show();
        AppTestSupport.settle(300);
        List<String> texts = AppTestSupport.visibleTexts(dialog.getDialog().getWindow().getDecorView());
        // The batch count text comes from the two rows, and each row shows its expiry line next to
        // its amount.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1,200", "900",
                "2 batches of points expire soon", "Expires on 2026/12/31", "300", "Expires on 2027/01/31", "600")));
        assertFalse(texts.toString(), texts.contains("Expires on 2027/03/31"));

        // The popup the point detail shows: the same rows, and what stays after them (1,200 - 900)
        ExpiringPointPopup popup = new ExpiringPointPopup(home).setRecentPoints("1,200").setTotalPoints("900")
                .setSummaryLabel(com.hanlin.app.R.string.point_unit).setDuePoints(due).populate();
        popup.show();
        AppTestSupport.settle(300);
        // The texts variable is reused for the popup's window.
        texts = AppTestSupport.visibleTexts(popup.getDialog().getWindow().getDecorView());
        // This 300 is the amount not expiring soon, 1,200 minus 900, not the first row's 300.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Points expiring soon", "900",
                "Expires on 2026/12/31", "Expires on 2027/01/31", "Not expiring soon", "300")));
    }

    @Test
    public void noneExpireSoonOnceRedemptionsUsedThem() throws Exception {
        BaseActivity home = memberHome();
        // With the earliest used first, this 900 redemption takes the 300 left of the first
        // earning and all 600 of the second, leaving only the third earning's 300, which lies
        // beyond the 90 days.
        JsonObject redeem = new JsonObject();
        redeem.addProperty("transaction_id", "P20260401001");
        redeem.addProperty("point_id", 1);
        redeem.addProperty("value_type", "redeem");
        redeem.addProperty("datetime", "2026/04/01 10:00:00");
        redeem.addProperty("amount", -900);
        // The ledger is keyed by the member's id, 1001, so adding the entry here changes the next
        // point_due_to_expire answer.
        JsonArray ledger = server.state().object("point_ledger").getAsJsonArray("1001");
        ledger.add(redeem);
        assertEquals(0, dueToExpire(home).size());
    }

    @Test
    public void theRecordDialogShowsOneRecord() throws Exception {
        BaseActivity home = memberHome();
        // The first ledger entry is the purchase reward of 300 whose first meta value is the store
        // name.
        JsonObject record = server.state().object("point_ledger").getAsJsonArray("1001").get(0).getAsJsonObject();
        KeyValueBean store = new KeyValueBean();
        store.setKey("Store");
        store.setValue(record.getAsJsonArray("meta").get(0).getAsJsonObject().get("value").getAsString());
        // A row with an empty value is expected to be left out of the dialog, which the final
        // assertion checks.
        KeyValueBean empty = new KeyValueBean();
        empty.setKey("Note");
        empty.setValue("");
        // The dialog shows the header point exactly as given, so the plus sign is added here.
        PointRecordDialog dialog = new PointRecordDialog(home)
                .setHeaderTitle(record.get("transaction_type").getAsString())
                .setHeaderPoint("+" + record.get("amount").getAsString())
                .addKeyValues(Arrays.asList(store, empty));
        dialog.show();
        AppTestSupport.settle(300);
        List<String> texts = AppTestSupport.visibleTexts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Purchase reward", "+300", "Store", "Hanlin Taipei")));
        assertFalse(texts.toString(), texts.contains("Note"));
    }

    @Test
    public void openMyPointPageGoesToTheDetailOfTheMembersOnlyPointElseToMyPoint() throws Exception {
        BaseActivity home = memberHome();
        // nextStarted returns null once no intents are left, which ends the loop.
        while (AppTestSupport.nextStarted() != null) {
            // drop what the member home started
        }
        // With only one point, the helper is expected to open that point's detail.
        PointReflectHelper.getInstance().openMyPointPage(home);
        AppTestSupport.settle(1000);
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(MyPointDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 separates a missing extra from point id 1.
        assertEquals(1, detail.getIntExtra("my_point_detail_point_id", 0));

        JsonObject second = new JsonObject();
        second.addProperty("point_id", 2);
        second.addProperty("amount", 50);
        // A second point for member 1001 makes the helper open the my-point list instead of a
        // single detail.
        server.state().object("member_points").getAsJsonArray("1001").add(second);
        PointReflectHelper.getInstance().openMyPointPage(home);
        AppTestSupport.settle(1000);
        assertEquals(MyPointActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
