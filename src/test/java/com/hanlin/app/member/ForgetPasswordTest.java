/*
 * Drives the forgotten-password screens of the seed member through their public fields, then
 * checks what they started, the dialog message, or the stub server's state. Each step is a tap
 * followed by a settle long enough for the request to finish and the next screen to be started.
 * The verification code is never typed from the screen; it is read from the server's
 * forget_password_requests under the temporary token the verify screen holds. A wrong code, an
 * unknown account and an empty form must each stop before a next screen is started.
 */
package com.hanlin.app.member;

import static com.hanlin.app.AppTestSupport.dialogMessage;
import static com.hanlin.app.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmmember.ForgetPasswordActivity;
import com.ixvovo.mmrmmember.ForgetPasswordSMSActivity;
import com.ixvovo.mmrmmember.ForgetPasswordVerifyActivity;
import com.ixvovo.mmrmmember.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The forgotten password of the seed member (mobile 0912345678, security question "first pet",
 * answer "Lucky"): the login screen's button route /member/ForgetPasswordActivity, the code the
 * stub server keeps, the verify screen, the reset screen, and the new password on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * The seed member's mobile is also part of the message the verify screen is expected to show.
     */
    private static final String SEED_MOBILE = "0912345678";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so forget_password_requests and the seed's password start from
        // the seed each time.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void seedMemberResetsPasswordWithSecurityQuestionAndCode() throws Exception {
        ForgetPasswordActivity forget = (ForgetPasswordActivity) open("/member/ForgetPasswordActivity", 300);
        forget.accountItem.getEditText().setText(SEED_MOBILE);
        // Clicking the question row opens the picker, and item 0 has to be the question the seed
        // member is registered with for the answer "Lucky" to be accepted.
        forget.securityQuestionItem.getView().performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        forget.answerItem.getEditText().setText("Lucky");
        // After the send, the settle lets the request finish and the verify screen be started.
        forget.sendButton.rootLayout.performClick();
        AppTestSupport.settle(2000);

        // The cast fails if the screen started after sending is anything but the verify screen.
        ForgetPasswordVerifyActivity verify = (ForgetPasswordVerifyActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.visibleTexts(verify.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(verify.getWindow().getDecorView()).contains("The verification code was sent to " + SEED_MOBILE + "."));
        // The code comes from the server's record for the temporary token the verify screen
        // received.
        verify.verifyCodeItem.getEditText().setText(pendingCode(verify.tempToken));
        verify.verifyButton.rootLayout.performClick();
        AppTestSupport.settle(2000);

        ResetPasswordActivity reset = (ResetPasswordActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        reset.passwordItem.getEditText().setText("NewPassw0rd2");
        reset.confirmPasswordItem.getEditText().setText("NewPassw0rd2");
        reset.resetButton.rootLayout.performClick();
        AppTestSupport.settle(2000);

        // The stub server keeps the password as given, so the new one can be compared as a plain
        // string.
        assertEquals("NewPassw0rd2", seedMember().get("password").getAsString());
        // Confirming the server's dialog goes home.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(300);
        // Only after the dialog's positive button is the home expected to be the next started
        // screen.
        Intent home = AppTestSupport.nextStarted();
        assertEquals("com.ixvovo.hanlin.home.CustomHomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void smsStepSendsACodeForTheAccount() throws Exception {
        // Opens the SMS variant, which asks for the account alone, without a security question.
        ForgetPasswordSMSActivity sms = (ForgetPasswordSMSActivity) open("/member/ForgetPasswordSMSActivity", 300);
        sms.accountItem.getEditText().setText(SEED_MOBILE);
        sms.sendButton.rootLayout.performClick();
        AppTestSupport.settle(2000);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ForgetPasswordVerifyActivity.class.getName(), next.getComponent().getClassName());
        // A non-null code proves the server recorded a request under the token passed to the
        // verify screen in this extra.
        assertNotNull(pendingCode(next.getStringExtra("member_forget_password_verify_temp_token")));
    }

    @Test
    public void unknownMemberIsRefusedWithTheServersMessage() throws Exception {
        ForgetPasswordSMSActivity sms = (ForgetPasswordSMSActivity) open("/member/ForgetPasswordSMSActivity", 300);
        // This number belongs to no seed member.
        sms.accountItem.getEditText().setText("0999999999");
        sms.sendButton.rootLayout.performClick();
        AppTestSupport.settle(2000);
        assertEquals("This account is not registered.", dialogMessage());
        // Null means nothing was started after the refusal.
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void wrongCodeIsRefusedAndThePasswordStays() throws Exception {
        ForgetPasswordSMSActivity sms = (ForgetPasswordSMSActivity) open("/member/ForgetPasswordSMSActivity", 300);
        sms.accountItem.getEditText().setText(SEED_MOBILE);
        sms.sendButton.rootLayout.performClick();
        AppTestSupport.settle(2000);
        ForgetPasswordVerifyActivity verify = (ForgetPasswordVerifyActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        String code = pendingCode(verify.tempToken);
        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        verify.verifyCodeItem.getEditText().setText(code.equals("000000") ? "111111" : "000000");
        verify.verifyButton.rootLayout.performClick();
        AppTestSupport.settle(2000);
        assertEquals("The verification code is incorrect.", dialogMessage());
        assertNull(AppTestSupport.nextStarted());
        // The seed password is unchanged after the refused code.
        assertEquals("Passw0rd1", seedMember().get("password").getAsString());
    }

    @Test
    public void emptyFormIsCaughtBeforeSending() throws Exception {
        ForgetPasswordActivity forget = (ForgetPasswordActivity) open("/member/ForgetPasswordActivity", 300);
        // Sending with every field empty fails the check on the first field, Account.
        forget.sendButton.rootLayout.performClick();
        AppTestSupport.settle(500);
        assertEquals("Please fill in Account.", dialogMessage());
        // An empty forget_password_requests shows no request reached the server.
        assertTrue(server.state().object("forget_password_requests").entrySet().isEmpty());
    }

    @Test
    public void theSecurityQuestionPickerTakesTheFormsPickerColours() throws Exception {
        ForgetPasswordActivity forget = (ForgetPasswordActivity) open("/member/ForgetPasswordActivity", 300);
        forget.securityQuestionItem.getView().performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's OK button and custom title are expected to take the form's picker colours.
        assertEquals(AppTestSupport.app().getColor(R.color.common_picker_header_ok_text),
                picker.getButton(Dialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(AppTestSupport.app().getColor(R.color.common_picker_header_title_text),
                ((TextView) shadowOf(picker).getCustomTitleView()).getCurrentTextColor());
    }

    /** The code the server "sent" for the request of this temporary token. */
    private String pendingCode(String tempToken) {
        // Returns null when the server holds no request for this token, which the SMS test asserts
        // against.
        JsonElement pending = server.state().object("forget_password_requests").get(tempToken);
        return pending == null ? null : pending.getAsJsonObject().get("verify_code").getAsString();
    }

    private JsonObject seedMember() {
        // Index 0 of members is the seed member.
        return server.state().array("members").get(0).getAsJsonObject();
    }
}
