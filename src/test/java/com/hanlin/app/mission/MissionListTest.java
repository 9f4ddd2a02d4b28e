/*
 * Robolectric tests that open the mission screen through the route of the mission home button,
 * with a preselected tab index, and check what the mission list, the member's own missions and the
 * achievement grid show. Each test starts its own stub server in setUp and stops it in tearDown.
 * The open helper routes to the screen, takes the started intent, launches it and waits two
 * seconds before the tests read the window's texts. The member tabs set the seed member's token
 * before opening, so their requests carry it.
 */
package com.hanlin.app.mission;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmmission.view.MissionDetailActivity;
import com.ixvovo.mmrmmission.view.MissionActivity;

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
 * The mission screen (home button 7's route) over the seed's missions: the mission list with its
 * category tabs, the member's own missions with their progress, and the member's achievements
 * with the achievement popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MissionListTest {
    /**
     * Replaced in each setUp, so every test works against its own server instance.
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
    public void homeButtonSevenListsTheMissionsToJoin() throws Exception {
        // Tab 0 is the full mission list with its category tabs.
        Activity missions = open(0);
        List<String> texts = texts(missions);
        // Only the first assertion prints the whole text list on failure, which is enough to see
        // what the screen showed.
        assertTrue(texts.toString(), texts.contains("Missions"));
        assertTrue(texts.contains("My missions"));
        assertTrue(texts.contains("All"));
        assertTrue(texts.contains("Everyday"));
        assertTrue(texts.contains("Tea lover"));
        assertTrue(texts.contains("Summer festival"));
        assertTrue(texts.contains("Welcome 2025"));

        // The tap does not launch the detail by itself; the started intent is taken from
        // AppTestSupport and checked without running it.
        AppTestSupport.tap(missions.getWindow().getDecorView(), "Tea lover");
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(MissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail on a value different from the expected
        // mission id 1.
        assertEquals(1, detail.getIntExtra("mission_detail_mission_id", 0));
    }

    @Test
    public void myMissionsListTheMembersMissionsWithProgress() throws Exception {
        // The token has to be in place before open, because the member tabs load their data as
        // soon as the screen starts.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        Activity missions = open(1);
        List<String> texts = texts(missions);
        assertTrue(texts.toString(), texts.contains("Tea lover"));
        // Summer festival appears in the full list but not here, which shows that this tab is
        // narrowed to the member's missions.
        assertFalse(texts.contains("Summer festival"));
        // Completions of all needed: task 101 of 101, 102 (accumulative, once), 103 and 104 (3).
        assertTrue(texts.contains("1/6"));
    }

    @Test
    public void achievementsOpenTheirDetail() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        Activity missions = open(2);
        // Tab 2 holds the achievement grid, which is looked up by the app's resource id.
        RecyclerView grid = missions.findViewById(com.hanlin.app.R.id.recyclerview_myachievement_achievementlist);
        assertEquals(1, grid.getAdapter().getItemCount());

        // Clicking the first child relies on the grid having laid out its one item during the
        // settle in open.
        grid.getChildAt(0).performClick();
        AppTestSupport.settle(500);
        // The most recently shown dialog is taken to be the achievement popup opened by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Welcome 2025"));
        assertTrue(texts.contains("Completed"));
    }

    /**
     * tab is sent as the mission_tab_preselect extra: 0 is the mission list, 1 the member's
     * missions, 2 the achievements.
     */
    private Activity open(int tab) throws Exception {
        String route = AppTestSupport.app().getString(HomeBottomButtonIdEnum.MISSION.getRouteResId());
        ARouter.getInstance().build(route).withInt("mission_tab_preselect", tab).navigation(AppTestSupport.app());
        Intent started = AppTestSupport.nextStarted();
        Activity activity = AppTestSupport.launch(started);
        // Fails early if the route resolves to another screen, before any text assertion could
        // mislead.
        assertTrue(activity instanceof MissionActivity);
        AppTestSupport.settle(2000);
        return activity;
    }
}
