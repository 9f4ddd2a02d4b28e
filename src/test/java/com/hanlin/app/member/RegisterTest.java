/*
 * Runs the registration screens under Robolectric against a stub server started at the app
 * version, with any member logged out first so each test starts as a guest. A test opens the
 * required page by route and fills name, mobile and password; submit clicks on through the
 * optional page and returns the verify screen's intent, which the test launches itself. Screens
 * started by the app are launched by hand from their intents, and a child screen's result is
 * handed back with receiveResult. Assertions read the server's register_sessions and members, the
 * dialog texts and the access token MemberHelper keeps.
 */
package com.hanlin.app.member;

import static com.hanlin.app.AppTestSupport.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.RegisterOptionalActivity;
import com.ixvovo.mmrmmember.RegisterRequiredActivity;
import com.ixvovo.mmrmmember.RegisterUpdatingMobileActivity;
import com.ixvovo.mmrmmember.RegisterVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import app.formitem2.TextInputField;
import stubserver.StubServer;

/**
 * Registration through the real screens against the stub server: the required form refuses a
 * mobile that fails the member pattern without sending anything; a valid one, with a
 * recommending brand and store that the new member keeps, goes through the optional step to the
 * verify screen, where a wrong code is refused and the right one logs the new member in; the
 * verify screen's mobile change refuses a taken mobile and sends the code to a new one; a mobile
 * that a member already holds is refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServerAtAppVersion();
        // Logged out after the server starts, so only the verify step can log a member in, which
        // isLogin then checks.
        MemberHelper.logout(AppTestSupport.app());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invalidMobileIsRefusedByTheFormAndNothingIsSent() throws Exception {
        RegisterRequiredActivity required = openRequired();
        fill(required, "12345", "abc123", "Chen");
        required.checkButton.performClick();
        AppTestSupport.settle(500);
        assertTrue(dialogTexts().contains("Please enter a valid mobile number."));
        // The refusal is local: no next screen is started, and the server below holds no register
        // session.
        assertNull(AppTestSupport.nextStarted());
        assertEquals(0, server.state().object("register_sessions").size());
    }

    @Test
    public void validRegistrationIsVerifiedWithTheRightCode() throws Exception {
        RegisterRequiredActivity required = openRequired();
        fill(required, "0922000111", "abc123", "Chen");
        // The recommending brand from its picker, then one of its stores from the store screen.
        required.brandItem.getView().performClick();
        ShadowAlertDialog brands = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        brands.clickOnItem(Arrays.asList(brands.getItems()).indexOf("Hanlin Bakery"));
        required.storeItem.getView().performClick();
        // The store search screen is launched by hand, and its result is delivered back to the
        // required page with receiveResult below.
        Intent storeSearch = AppTestSupport.nextStarted();
        Activity stores = AppTestSupport.launch(storeSearch);
        // Lets the store list load before tapping a store and then Select.
        AppTestSupport.settle(1500);
        AppTestSupport.tap(stores.getWindow().getDecorView(), "Hanlin Zhongshan");
        AppTestSupport.tap(stores.getWindow().getDecorView(), "Select");
        shadowOf(required).receiveResult(storeSearch, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        Intent verifyIntent = submit(required);
        // The verify screen receives the mobile the member entered.
        assertEquals("0922000111", verifyIntent.getStringExtra("member_register_verify_mobile"));
        RegisterVerifyActivity verify = (RegisterVerifyActivity) AppTestSupport.launch(verifyIntent);
        // The real code is read from the single register session on the server.
        String code = session().get("code").getAsString();
        // Picks a code that differs from the real one: 111111 when the real one is 000000,
        // otherwise 000000.
        verify.verifyCodeItem.setInputString("000000".equals(code) ? "111111" : "000000");
        verify.submitVerify();
        AppTestSupport.settle(1000);
        assertTrue(dialogTexts().contains("The verification code is incorrect."));
        // A wrong code leaves no member logged in.
        assertFalse(LoginChecker.isLogin(AppTestSupport.app()));

        verify.verifyCodeItem.setInputString(code);
        verify.submitVerify();
        AppTestSupport.settle(1000);
        JsonObject member = memberByMobile("0922000111");
        assertEquals("Chen", member.get("name").getAsString());
        // The brand id and store code stored on the new member come from the picker and store
        // screen above.
        assertEquals("2", member.get("recommend_brand_id").getAsString());
        assertEquals("S105", member.get("recommend_store_code").getAsString());
        // Login is checked as the token MemberHelper keeps being equal to the new member's
        // access_token on the server.
        assertEquals(member.get("access_token").getAsString(), MemberHelper.getMemberAccessToken(AppTestSupport.app()));
    }

    @Test
    public void mobileChangeRefusesATakenMobileAndMovesTheCodeToANewOne() throws Exception {
        RegisterRequiredActivity required = openRequired();
        fill(required, "0922000111", "abc123", "Chen");
        RegisterVerifyActivity verify = (RegisterVerifyActivity) AppTestSupport.launch(submit(required));
        // Opens the mobile change screen from the verify screen.
        verify.updateMobileButton.rootLayout.performClick();
        Intent change = AppTestSupport.nextStarted();
        RegisterUpdatingMobileActivity screen = (RegisterUpdatingMobileActivity) AppTestSupport.launch(change);
        // This mobile is already held by a member, so the change is refused and the session keeps
        // the first mobile.
        screen.mobileItem.setInputString("0912345678");
        screen.updateButton.rootLayout.performClick();
        AppTestSupport.settle(1000);
        assertTrue(dialogTexts().contains("This mobile number is already registered."));
        assertEquals("0922000111", session().getAsJsonObject("profile").get("mobile").getAsString());

        screen.mobileItem.setInputString("0922000222");
        screen.updateButton.rootLayout.performClick();
        AppTestSupport.settle(1000);
        assertEquals("0922000222", session().getAsJsonObject("profile").get("mobile").getAsString());
        // The change screen's result is handed to the verify screen, which then shows the new
        // mobile.
        shadowOf(verify).receiveResult(change, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(AppTestSupport.texts(verify).contains("The code was sent to 0922000222."));
    }

    @Test
    public void takenMobileIsRefusedByTheServer() throws Exception {
        RegisterRequiredActivity required = openRequired();
        // Passes the form's check but is held by a member, so only the server refuses it, and no
        // next screen starts.
        fill(required, "0912345678", "abc123", "Chen");
        required.checkButton.performClick();
        AppTestSupport.settle(1000);
        assertTrue(dialogTexts().contains("This mobile number is already registered."));
        assertNull(AppTestSupport.nextStarted());
    }

    /** Sends the filled required page on through the optional page; the verify screen's intent. */
    private static Intent submit(RegisterRequiredActivity required) throws Exception {
        // Each step waits with awaitStarted, as its next page may start only after the request
        // answers.
        required.checkButton.performClick();
        AppTestSupport.settle(1000);
        RegisterOptionalActivity optional = (RegisterOptionalActivity) AppTestSupport.launch(awaitStarted());
        AppTestSupport.settle(1000);
        // Clicking registerContainer on the optional page leads on to the verify screen.
        optional.registerContainer.performClick();
        AppTestSupport.settle(1000);
        return awaitStarted();
    }

    private static RegisterRequiredActivity openRequired() throws Exception {
        return (RegisterRequiredActivity) AppTestSupport.open("/member/RegisterRequiredActivity", 1000);
    }

    /**
     * Form items go by position, 1 name, 2 mobile, 3 password, which is not the order of the
     * parameters.
     */
    private static void fill(RegisterRequiredActivity required, String mobile, String password, String name) {
        ((TextInputField) required.memberFormKit.getItemView(2)).setInputString(mobile);
        ((TextInputField) required.memberFormKit.getItemView(3)).setInputString(password);
        ((TextInputField) required.memberFormKit.getItemView(1)).setInputString(name);
    }

    /** The next started screen; ARouter may start it a little later, off the request's answer. */
    private static Intent awaitStarted() {
        Intent next = AppTestSupport.nextStarted();
        // After the first look, up to 50 more checks with settle(200) between them, 50 × 200 =
        // 10000 in settle time; null if nothing started.
        for (int i = 0; next == null && i < 50; i++) {
            AppTestSupport.settle(200);
            next = AppTestSupport.nextStarted();
        }
        return next;
    }

    /** The registration waiting for its code on the server. */
    private JsonObject session() {
        // Each test starts one registration on a fresh server, so the first entry is that
        // registration.
        return server.state().object("register_sessions").entrySet().iterator().next().getValue().getAsJsonObject();
    }

    private JsonObject memberByMobile(String mobile) {
        // Members without a mobile field are skipped before get is called on it.
        for (JsonElement m : server.state().array("members")) {
            if (m.getAsJsonObject().has("mobile") && mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        // Fails the test when no member holds the mobile.
        throw new AssertionError("no member " + mobile);
    }
}
