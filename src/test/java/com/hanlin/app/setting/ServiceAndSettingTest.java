/*
 * Reaches the service and setting screens the way the side menu does. It finds the entry in the
 * theme's side-menu config, passes it to HomeButtonIdManager.homeDrawerItemClick, then launches
 * the intent that started. Tests tap by visible text and read the newest dialog. They check
 * results in login state, in the intents started, and in stub server state such as members, terms
 * and member_deactivated_times. Account closing is followed through to the end: the server state
 * refuses the member's token, and a fresh login through MemberReflectHelper returns a failure
 * code. Each test starts its own server signed in as the seed member.
 */
package com.hanlin.app.setting;

import static com.hanlin.app.AppTestSupport.dialogTexts;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmsetting.MemberVoidActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import core.ProgressListener;
import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The service home and the setting home, reached from the side menu's entries 14 and 15 of the
 * shipped button config: the service home's buttons, its terms list and a term's screen; the
 * setting home's entries, its logout, and closing the member's account after agreeing to its
 * terms, after which the member can no longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndSettingTest {
    /**
     * The seed member's token, used to look the member up in server state; the mobile and password
     * below are used by logIn.
     */
    private static final String TOKEN = "seed-member-token";
    private static final String MOBILE = "0912345678";
    private static final String PASSWORD = "Passw0rd1";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the side menu's entry of that id (as the home's drawer does) and opens its screen. */
    private Activity openFromSideMenu(int buttonId) throws Exception {
        // Every group's sub_buttons are searched and the last match is kept; an id missing from
        // the config fails at the assertion below.
        ButtonBean entry = null;
        for (ButtonBean group : ThemeManager.getInstance().getButtonConfig().getSideMenu().getMain_button()) {
            for (ButtonBean bean : group.getSub_buttons()) {
                if (bean.getButton_id() == buttonId) {
                    entry = bean;
                }
            }
        }
        assertNotNull(entry);
        // The progress listener does nothing; the test only needs the intent the click starts.
        HomeButtonIdManager.homeDrawerItemClick(AppTestSupport.app(), entry, null, new ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
        return openNext();
    }

    private static Activity openNext() throws Exception {
        Intent started = AppTestSupport.nextStarted();
        // A click that started nothing fails here, not later inside launch.
        assertNotNull(started);
        Activity activity = AppTestSupport.launch(started);
        AppTestSupport.settle(800);
        return activity;
    }

    /** Logs in through the member module's API against the stub server; the failure's code, or null. */
    private static String logIn() {
        // Callbacks are collected and exactly one is expected within the wait; success maps to
        // null and any failure to its result code, so a refused login returns for example
        // "LOGIN_ERROR_ACCOUNT_OR_PASSWORD".
        List<String> codes = new ArrayList<>();
        MemberReflectHelper.getInstance().login(AppTestSupport.app(), MOBILE, PASSWORD, new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempAccessToken) {
                codes.add("ok");
            }

            @Override
            public void onFailure(boolean hasFinished, String resultCode, String message) {
                codes.add(resultCode);
            }

            @Override
            public void onRequestDone() {
            }
        });
        AppTestSupport.settle(800);
        assertEquals(1, codes.size());
        return "ok".equals(codes.get(0)) ? null : codes.get(0);
    }

    @Test
    public void serviceHomeShowsItsButtonsAndItsTermsOpenTheTermScreen() throws Exception {
        Activity service = openFromSideMenu(14);
        assertEquals("com.ixvovo.mmrmservice.ServiceHomeActivity", service.getClass().getName());
        List<String> texts = texts(service);
        assertTrue(texts.toString(), texts.containsAll(List.of("FAQ", "Customer Service", "Feedback", "Rate the App", "Service Terms",
                "Stores")));

        AppTestSupport.tap(service.getWindow().getDecorView(), "Service Terms");
        Activity terms = openNext();
        assertEquals("com.ixvovo.mmrmservice.ServiceTermListActivity", terms.getClass().getName());
        assertTrue(texts(terms).containsAll(List.of("Member Terms of Service", "Privacy Policy")));

        AppTestSupport.tap(terms.getWindow().getDecorView(), "Privacy Policy");
        Intent term = AppTestSupport.nextStarted();
        assertEquals("com.ixvovo.mmrmbase.TermActivity", term.getComponent().getClassName());
        assertEquals(133, term.getIntExtra("term_read_type", 0));
        assertTrue(term.getStringExtra("term_term").contains("Privacy Policy"));
    }

    @Test
    public void serviceButtonsDialTheConfiguredPhoneOpenTheFaqTheStorePageAndTheStores() throws Exception {
        // The dial intent and the store page's view intent are registered with the shadow package
        // manager so both resolve to an activity when the buttons fire them.
        Intent dialer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02-2345-6789"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.dialer";
        info.activityInfo.name = "Dialer";
        shadowOf(AppTestSupport.app().getPackageManager()).addResolveInfoForIntent(dialer, info);
        String storePage = "https://play.google.com/store/apps/details?id=com.hanlin.app";
        shadowOf(AppTestSupport.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), info);
        Activity service = openFromSideMenu(14);
        // Drains the intents the service home started while opening, so each nextStarted below
        // returns the one caused by the preceding tap.
        while (AppTestSupport.nextStarted() != null) {
            // screens the service home's start opened on its own
        }
        AppTestSupport.tap(service.getWindow().getDecorView(), "Customer Service");
        AppTestSupport.settle(800);
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-2345-6789", dial.getDataString());

        AppTestSupport.tap(service.getWindow().getDecorView(), "FAQ");
        AppTestSupport.settle(800);
        // the FAQ item's "webview" link opens in the app
        assertEquals("com.ixvovo.mmrmbase.WebActivity", AppTestSupport.nextStarted().getComponent().getClassName());
        // The web screen's address is expected in the "web_pref" preferences under "url".
        assertEquals("https://app.hanlin.com/faq", AppTestSupport.app().getSharedPreferences("web_pref", 0).getString("url", ""));

        AppTestSupport.tap(service.getWindow().getDecorView(), "Rate the App");
        AppTestSupport.settle(800);
        Intent rating = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals(storePage, rating.getDataString());

        AppTestSupport.tap(service.getWindow().getDecorView(), "Stores");
        assertEquals("com.ixvovo.mmrmstore.StoreActivity", AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingHomeShowsItsEntriesAndLogsOut() throws Exception {
        Activity setting = openFromSideMenu(15);
        assertEquals("com.ixvovo.mmrmsetting.SettingHomeActivity", setting.getClass().getName());
        assertTrue(texts(setting).containsAll(List.of("Notifications", "Service", "Log Out", "Close My Account")));

        AppTestSupport.tap(setting.getWindow().getDecorView(), "Log Out");
        assertTrue(dialogTexts().contains("Do you want to log out?"));
        // The confirm button is also labelled "Log Out", so the tap searches the dialog's own
        // view, not the screen's.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Log Out");
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));
        assertEquals("com.ixvovo.hanlin.home.CustomHomeActivity", AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void closingTheAccountAfterAgreeingLogsOutAndTheMemberCanNoLongerLogIn() throws Exception {
        Activity setting = openFromSideMenu(15);
        AppTestSupport.tap(setting.getWindow().getDecorView(), "Close My Account");
        MemberVoidActivity terms = (MemberVoidActivity) openNext();
        assertTrue(texts(terms).contains("Agree and Close My Account"));

        // handleAgree is called directly instead of tapping the agree button.
        terms.handleAgree();
        assertTrue(dialogTexts().contains("Close your account"));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close Account");
        AppTestSupport.settle(800);

        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));
        assertEquals("com.ixvovo.hanlin.home.CustomHomeActivity", AppTestSupport.nextStarted().getComponent().getClassName());
        // The closed member's token no longer works and its login is refused.
        try {
            // requireMember is expected to throw a RuntimeException saying to log in again; the
            // AssertionError below is an Error, so the catch does not swallow it.
            server.state().requireMember(TOKEN);
            throw new AssertionError("the voided member's token still works");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("log in again"));
        }
        // The closed account's login is expected to be refused with this code.
        assertEquals("LOGIN_ERROR_ACCOUNT_OR_PASSWORD", logIn());
    }

    @Test
    public void atTheLimitTheAccountStaysOpenAndTheMemberIsLoggedOutWithTheServersMessage() throws Exception {
        // A count of 3 past closings for member 1001 is expected to be at the limit, so the server
        // keeps the account open, logs the member out and explains why, and a later login still
        // succeeds.
        server.state().object("member_deactivated_times").addProperty("1001", 3);
        MemberVoidActivity terms = openMemberVoidTerms();
        terms.handleAgree();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close Account");
        AppTestSupport.settle(800);

        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This account has been closed too many times and cannot be closed now."));
        assertEquals(null, logIn());
    }

    @Test
    public void theCancelButtonClosesTheDialogWithoutClosingTheAccount() throws Exception {
        MemberVoidActivity terms = openMemberVoidTerms();
        terms.handleAgree();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(dialog.getWindow().getDecorView(), "Cancel");
        // Cancel must only close the dialog: the member stays logged in and the server still holds
        // an access token.
        assertFalse(dialog.isShowing());
        assertTrue(LoginChecker.isLogin(AppTestSupport.app()));
        assertTrue(server.state().requireMember(TOKEN).has("access_token"));
    }

    @Test
    public void loggedOutTheSettingHomeOffersTheLoginAndNoAccountClosing() throws Exception {
        // Logged out, the setting home is expected to offer Log In and hide the account closing
        // entry.
        MemberHelper.logout(AppTestSupport.app());
        Activity setting = openFromSideMenu(15);
        List<String> texts = texts(setting);
        assertTrue(texts.contains("Log In"));
        assertFalse(texts.contains("Close My Account"));
    }

    @Test
    public void withoutAccountClosingTermsTheSettingHomeSaysSo() throws Exception {
        // Removes the first member_void term; the break is needed because going on iterating after
        // a removal throws ConcurrentModificationException.
        for (JsonElement term : server.state().array("terms")) {
            if ("member_void".equals(term.getAsJsonObject().get("type").getAsString())) {
                server.state().array("terms").remove(term);
                break;
            }
        }
        Activity setting = openFromSideMenu(15);
        AppTestSupport.tap(setting.getWindow().getDecorView(), "Close My Account");
        assertTrue(dialogTexts().contains("The terms are not available now."));
    }

    /**
     * Opens the account closing terms from the setting home and returns that screen.
     */
    private MemberVoidActivity openMemberVoidTerms() throws Exception {
        Activity setting = openFromSideMenu(15);
        AppTestSupport.tap(setting.getWindow().getDecorView(), "Close My Account");
        return (MemberVoidActivity) openNext();
    }
}
