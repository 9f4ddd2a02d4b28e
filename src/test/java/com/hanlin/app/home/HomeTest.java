/*
 * Robolectric tests of CustomHomeActivity opened through its router path, with a stub server
 * started at the app's version for each test. openHome turns the route into an intent, builds the
 * activity from it through a controller and waits, so tests can later pause and resume the same
 * instance. logInAndReturn stores a member token and cycles pause and resume to mimic the member
 * coming back from the login screen; it only matters after a tap that left a pending action such
 * as isMemberCardClick.
 */
package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * The home (/app/CustomHomeActivity) against the stub server: its information bar and buttons from
 * the shipped config, the logged-out login button, the ads reloaded after a FAQ tap, and the taps
 * that need a login first and run again once the member returns logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityController<CustomHomeActivity> openHome() {
        // The home is built from the intent the router produced for its path rather than from a
        // bare intent.
        ARouter.getInstance().build("/app/CustomHomeActivity").navigation(AppTestSupport.app());
        Intent intent = AppTestSupport.nextStarted();
        ActivityController<CustomHomeActivity> controller = Robolectric.buildActivity(CustomHomeActivity.class, intent).setup();
        AppTestSupport.settle(1000);
        return controller;
    }

    /** The member logs in and comes back to the home. */
    private static void logInAndReturn(ActivityController<CustomHomeActivity> home) {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        // Pausing and resuming the same instance makes it run its resume handling with the token
        // now stored.
        home.pause().resume();
        AppTestSupport.settle(1000);
    }

    @Test
    public void homeShowsTheMembersInformationAndTheConfiguredButtons() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        CustomHomeActivity home = openHome().get();
        List<String> texts = AppTestSupport.visibleTexts(home.getWindow().getDecorView());
        // The visible texts are the failure message, so a missing text shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Member Card"));
        assertTrue(texts.toString(), texts.contains("Stores"));
    }

    @Test
    public void loggedOutTheInformationBarsLoginButtonShowsAndOpensTheLogin() {
        CustomHomeActivity home = openHome().get();
        View bar = home.informationFormView.getView();
        assertTrue(AppTestSupport.visibleTexts(bar).contains("Log in"));
        AppTestSupport.tap(bar, "Log in");
        assertEquals(MemberPortalActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theAdsReloadAfterTheFaqRequestFinishes() {
        ActivityController<CustomHomeActivity> home = openHome();
        AppTestSupport.tap(home.get().drawerMenu.levelOneForm, "FAQ");
        AppTestSupport.settle(1000);
        // A new ad on the server shows when the home comes back.
        server.state().array("cms_list_items").get(0).getAsJsonObject().addProperty("title", "Autumn Sale");
        home.pause().resume();
        AppTestSupport.settle(1000);
        assertTrue(AppTestSupport.visibleTexts(home.get().getWindow().getDecorView()).contains("Autumn Sale"));
    }

    @Test
    public void memberCardTapLogsInFirstThenShowsTheCard() {
        ActivityController<CustomHomeActivity> home = openHome();
        home.get().getNavRightButtonList().get(0).performClick();
        AppTestSupport.settle(200);
        assertEquals(MemberPortalActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // Logged out, the card tap opens the member portal and leaves isMemberCardClick set; this
        // flag is what brings up the card after the return.
        assertTrue(home.get().isMemberCardClick);

        logInAndReturn(home);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertTrue(AppTestSupport.visibleTexts(card.getWindow().getDecorView()).contains("M0001001"));
        // After the card is shown, the flag is cleared again.
        assertFalse(home.get().isMemberCardClick);
    }
}
