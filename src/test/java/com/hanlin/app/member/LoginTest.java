/*
 * Logs the seed member in through the real screens and checks both the app's stored token and the
 * server's state. ARouter navigation only records a start intent; each test takes it with
 * nextStarted and launches or builds the activity itself, so the order of starts matters and stale
 * intents are drained where needed. Success is checked by assertLoggedInWithANewToken, which needs
 * the stored token to differ from the seed's and to equal the one the server saved for the member;
 * refusals are checked through the latest dialog's texts and LoginChecker.
 */
package com.hanlin.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.LoginVerifyActivity;
import com.ixvovo.mmrmmember.MemberLoginActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmpoint.MyPointDetailActivity;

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
 * Login through the real screens against the stub server: the home's point-detail tap of a
 * logged-out member opens the member portal, its login button the login screen; the seed member
 * logs in and the portal returns to the home, whose tap runs again. A wrong password is refused
 * with the server's message; a login that needs a code goes through the verify screen; a
 * Facebook login (the token the SDK gives, here handed over directly) finds the member bound to
 * that account. Each login gets its own token; past its lifetime the member is logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The seed member's mobile, used as the login account and as the entry that makes the server
     * ask for a code.
     */
    private static final String MOBILE = "0912345678";
    /** The seed member's password. */
    private static final String PASSWORD = "Passw0rd1";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets a fresh server whose member_token, login_verify_mobiles and
        // login_verify_sessions start from the seed.
        server = AppTestSupport.startServerAtAppVersion();
        // Starts every test logged out, so only a login made inside the test can satisfy the token
        // assertions.
        MemberHelper.logout(AppTestSupport.app());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pointDetailTapLogsInThroughThePortalAndRunsAgain() throws Exception {
        ARouter.getInstance().build("/app/CustomHomeActivity").navigation(AppTestSupport.app());
        // Building from the recorded intent makes the home a controller the test can pause and
        // resume later.
        ActivityController<CustomHomeActivity> home = Robolectric.buildActivity(CustomHomeActivity.class, AppTestSupport.nextStarted()).setup();
        AppTestSupport.settle(1000);
        // Item 0 is the point-detail item; a logged-out tap is expected to start the portal rather
        // than the detail.
        home.get().informationFormView.getInformationItem(0).getView().performClick();
        AppTestSupport.settle(200);

        Intent portalIntent = AppTestSupport.nextStarted();
        assertEquals(MemberPortalActivity.class.getName(), portalIntent.getComponent().getClassName());
        ActivityController<MemberPortalActivity> portal = Robolectric.buildActivity(MemberPortalActivity.class, portalIntent).setup();
        // Taps the view whose text is "Log in" in the portal's window.
        AppTestSupport.tap(portal.get().getWindow().getDecorView(), "Log in");

        MemberLoginActivity login = (MemberLoginActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        logIn(login, PASSWORD);
        assertLoggedInWithANewToken();

        // The login goes on to the portal (CLEAR_TOP | SINGLE_TOP), which returns RESULT_OK.
        Intent afterLogin = AppTestSupport.nextStarted();
        assertEquals(MemberPortalActivity.class.getName(), afterLogin.getComponent().getClassName());
        // Handing the login's intent to the existing portal is what makes it finish with
        // RESULT_OK.
        portal.newIntent(afterLogin);
        assertTrue(portal.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(portal.get()).getResultCode());

        // Pausing before delivering the result and resuming after mirrors a real return to the
        // home, so the home can run its pending tap again.
        home.pause();
        shadowOf(home.get()).receiveResult(portalIntent, Activity.RESULT_OK, shadowOf(portal.get()).getResultIntent());
        home.resume();
        AppTestSupport.settle(1000);
        // The member's first point (seed: point 1).
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(MyPointDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 makes a missing extra fail; the seed member's first point is point 1.
        assertEquals(1, detail.getIntExtra("my_point_detail_point_id", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        logIn(openLogin(), "Wr0ngPass1");
        List<String> texts = AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The account or password is incorrect."));
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));
    }

    @Test
    public void loginThatNeedsACodeGoesThroughTheVerifyScreen() throws Exception {
        // Listing the mobile in login_verify_mobiles makes the server ask this login for a code.
        server.state().array("login_verify_mobiles").add(new JsonPrimitive(MOBILE));
        logIn(openLogin(), PASSWORD);
        // The password alone is not enough, so the member is still logged out here.
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));

        LoginVerifyActivity verify = (LoginVerifyActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        // A code sure to be wrong comes first: "111111" if the real code is "000000", otherwise
        // "000000".
        verify.verifyCodeItem.setInputString("000000".equals(code()) ? "111111" : "000000");
        verify.verifyButton.rootLayout.performClick();
        AppTestSupport.settle(1000);
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));

        // The right code from the server's session completes the login.
        verify.verifyCodeItem.setInputString(code());
        verify.verifyButton.rootLayout.performClick();
        AppTestSupport.settle(1000);
        assertLoggedInWithANewToken();
    }

    @Test
    public void facebookLoginFindsTheBoundMemberAndRefusesAnUnboundAccount() throws Exception {
        MemberPortalActivity portal = (MemberPortalActivity) AppTestSupport.launch(portalIntent());
        // A token no member is bound to is refused, and the member stays logged out.
        portal.loginWithFacebookToken("facebook-token-unknown");
        AppTestSupport.settle(1000);
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));

        portal.loginWithFacebookToken("facebook-token-lin");
        AppTestSupport.settle(1000);
        assertLoggedInWithANewToken();
    }

    @Test
    public void aTokenPastItsLifetimeLogsTheMemberOutWithTheServersMessage() throws Exception {
        logIn(openLogin(), PASSWORD);
        assertLoggedInWithANewToken();
        // A lifetime of 0 seconds makes the token just issued count as expired on its next use.
        server.state().object("member_token").addProperty("lifetime_seconds", 0);
        // Drains the intents left by the login, so the next nextStarted returns the member home's
        // intent.
        while (AppTestSupport.nextStarted() != null) {
            // the screens the login went on to
        }
        ARouter.getInstance().build("/app/CustomMemberHomeActivity").navigation(AppTestSupport.app());
        AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        List<String> texts = AppTestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Your login has expired, please log in again."));
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));
    }

    /** The member holds the token the server gave this login, not the seed's. */
    private void assertLoggedInWithANewToken() {
        // The token the app stores after this login.
        String token = MemberHelper.getMemberAccessToken(AppTestSupport.app());
        assertNotEquals("seed-member-token", token);
        // The server saves each login's token on the member, so the stored token has to match it.
        assertEquals(token, server.state().array("members").get(0).getAsJsonObject().get("access_token").getAsString());
    }

    private static Intent portalIntent() {
        ARouter.getInstance().build("/member/MemberPortalActivity").navigation(AppTestSupport.app());
        // Returns the recorded intent without launching it, so the test can launch it itself.
        return AppTestSupport.nextStarted();
    }

    private static MemberLoginActivity openLogin() throws Exception {
        ARouter.getInstance().build("/member/MemberLoginActivity").navigation(AppTestSupport.app());
        return (MemberLoginActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
    }

    private static void logIn(MemberLoginActivity login, String password) {
        login.accountItem.setInputString(MOBILE);
        login.passwordItem.setInputString(password);
        login.loginButton.rootLayout.performClick();
        // One second of settle lets the login request and its follow-up screens run.
        AppTestSupport.settle(1000);
    }

    private String code() {
        JsonObject sessions = server.state().object("login_verify_sessions");
        // Takes the first session's code; with no session, iterator().next() throws and the test
        // fails.
        return sessions.entrySet().iterator().next().getValue().getAsJsonObject().get("code").getAsString();
    }
}
