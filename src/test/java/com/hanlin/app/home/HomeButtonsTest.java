/*
 * Robolectric tests of the home's button handling, with a stub server started and stopped around
 * each test. openHome builds and sets up CustomHomeActivity, waits, and drains the intents it
 * started on its own, so each test's next started intent is the one caused by its own tap. Tests
 * that need a logged-in member store the token before openHome; the others check the logged-out
 * paths. The last two tests call SideMenuController and HomeButtonIdManager directly with
 * hand-made button beans to check which ids are kept and which reach the listeners.
 */
package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmember.MemberPortalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.SideMenuController;
import core.ProgressListener;
import stubserver.StubServer;

/**
 * The home screen's main buttons, navigation bar and side menu from the shipped button config
 * (res/raw/button_config.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {
    /**
     * Stored as the member access token before the home opens, in the tests that need a logged-in
     * member.
     */
    private static final String TOKEN = "seed-member-token";
    /**
     * Class name expected on the component of the intent the Member Home button starts.
     */
    private static final String MEMBER_HOME = "com.ixvovo.hanlin.member.CustomMemberHomeActivity";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CustomHomeActivity openHome() {
        CustomHomeActivity home = Robolectric.buildActivity(CustomHomeActivity.class).setup().get();
        AppTestSupport.settle(500);
        // Without this drain, nextStarted in a test could return a screen the home opened by
        // itself instead of the one its tap opened.
        while (AppTestSupport.nextStarted() != null) {
            // screens the home's start opened on its own
        }
        return home;
    }

    /** Lets a second pass, drawing the screen as it goes so that the drawer's slide runs. */
    private static void idle(Activity activity) {
        // Twenty steps of 50 ms give about one second of looper time; the bitmap only supplies a
        // canvas for the decor view to draw into.
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    @Test
    public void mainButtonOpensItsScreen() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), TOKEN);
        CustomHomeActivity home = openHome();
        // With the token set, the tap starts the member home itself; the member-only test below,
        // without a token, gets the login instead.
        AppTestSupport.tap(home.mainButtons.getView(), "Member Home");
        Intent started = AppTestSupport.nextStarted();
        assertNotNull(started);
        assertEquals(MEMBER_HOME, started.getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensFromTheNavigationBarAndItsEntryOpensItsScreen() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), TOKEN);
        CustomHomeActivity home = openHome();
        assertNotNull(home.drawerMenu);
        // The drawer must start closed, or the later isDrawerOpen check would prove nothing about
        // the navigation button.
        assertFalse(home.drawerMenu.isDrawerOpen());

        // The first left navigation button is the one expected to open the side menu in the
        // shipped config.
        home.getNavLeftButtonList().get(0).performClick();
        idle(home);
        assertTrue(home.drawerMenu.isDrawerOpen());

        // The "Features" group is open from the start; its entry closes the menu and opens the screen.
        AppTestSupport.tap(home.drawerMenu.levelTwoForm, "Member Home");
        idle(home);
        assertFalse(home.drawerMenu.isDrawerOpen());
        Intent started = AppTestSupport.nextStarted();
        assertNotNull(started);
        assertEquals(MEMBER_HOME, started.getComponent().getClassName());
    }

    @Test
    public void backClosesTheOpenSideMenuFirst() {
        CustomHomeActivity home = openHome();
        home.drawerMenu.openDrawer();
        idle(home);
        assertTrue(home.drawerMenu.isDrawerOpen());
        // While the drawer is open, one back press must close only the drawer; isFinishing stays
        // false, so the home is not left.
        home.onBackPressed();
        idle(home);
        assertFalse(home.drawerMenu.isDrawerOpen());
        assertFalse(home.isFinishing());
    }

    @Test
    public void memberOnlyScreenAsksForTheLoginFirst() {
        CustomHomeActivity home = openHome();
        // No token is stored, so the member portal starts instead, with the member home's route in
        // target_route for after the login.
        AppTestSupport.tap(home.mainButtons.getView(), "Member Home");
        Intent started = AppTestSupport.nextStarted();
        assertEquals(MemberPortalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/app/CustomMemberHomeActivity", started.getStringExtra("target_route"));
    }

    @Test
    public void idsNotInTheEnumsAreDropped() {
        CustomHomeActivity home = openHome();
        // Ids chosen to mix known and unknown: group 99 holds ids 1 and 77, 77 appears again at
        // top level, and 20 is FAQ.
        List<ButtonBean> beans = new Gson().fromJson("[{\"button_id\":99,\"title\":\"Group\",\"sub_buttons\":"
                + "[{\"button_id\":1,\"title\":\"Stores\"},{\"button_id\":77,\"title\":\"Unknown\"}]},"
                + "{\"button_id\":77,\"title\":\"Unknown\"},{\"button_id\":20,\"title\":\"FAQ\"}]",
                new TypeToken<List<ButtonBean>>() { }.getType());
        SideMenuController menu = new SideMenuController(home, beans);
        // Three top-level beans become two, and the first sub-menu keeps one of its two entries;
        // 77 is the id present at both levels.
        assertEquals(2, menu.functionButtons.size());
        assertEquals(1, menu.subMenuMap.get(0).size());

        // isHomeBottomButton accepts the sub button with id 1 and rejects the top-level id 77.
        assertTrue(CustomHomeActivity.isHomeBottomButton(beans.get(0).getSub_buttons().get(0)));
        assertFalse(CustomHomeActivity.isHomeBottomButton(beans.get(1)));
    }

    @Test
    public void memberCardPointDetailFaqAndConfigIdsGoToTheListener() {
        CustomHomeActivity home = openHome();
        List<String> calls = new ArrayList<>();
        // Both listeners only record a label, so the order of entries in calls shows which
        // callback each id reached.
        HomeButtonIdManager.MainButtonItemClickListener main = new HomeButtonIdManager.MainButtonItemClickListener() {
            @Override
            public void onMemberCardClick() {
                calls.add("card");
            }

            @Override
            public void onPointDetailClick() {
                calls.add("point");
            }
        };
        HomeButtonIdManager.DrawerItemClickListener drawer = new HomeButtonIdManager.DrawerItemClickListener() {
            @Override
            public void onConfigFeatureClick(int configId) {
                calls.add("config" + configId);
            }

            @Override
            public void onFAQClick() {
                calls.add("faq");
            }

            @Override
            public void onMemberCardClick() {
                calls.add("card");
            }

            @Override
            public void onPointDetailClick() {
                calls.add("point");
            }
        };
        // Empty callbacks, since the test checks only listener calls and started intents.
        ProgressListener progress = new ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        };
        // Traced against the expected list: bottom ids 18 and 19 give card and point, 77 gives
        // nothing, drawer ids 20 and 21 give faq and config1, and drawer 18 gives card again.
        HomeButtonIdManager.bottomButtonsItemClick(home, bean(18), main, progress);
        HomeButtonIdManager.bottomButtonsItemClick(home, bean(19), main, progress);
        HomeButtonIdManager.bottomButtonsItemClick(home, bean(77), main, progress);
        HomeButtonIdManager.homeDrawerItemClick(home, bean(20), drawer, progress);
        HomeButtonIdManager.homeDrawerItemClick(home, bean(21), drawer, progress);
        HomeButtonIdManager.homeDrawerItemClick(home, bean(18), drawer, progress);
        assertEquals(List.of("card", "point", "faq", "config1", "card"), calls);
        // None of the six calls started a screen; each either reached a listener or was ignored.
        assertNull(AppTestSupport.nextStarted());
    }

    /**
     * Only the id is set; title and other fields stay at their defaults.
     */
    private static ButtonBean bean(int id) {
        ButtonBean bean = new ButtonBean();
        bean.setButton_id(id);
        return bean;
    }
}
