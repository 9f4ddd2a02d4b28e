/*
 * Drives the member profile screens under Robolectric against a stub server started for the seed
 * member, then reads the server's JSON state to see what each action saved or refused. Each test
 * opens a screen by route, fills its fields, clicks, lets the request settle, and asserts on the
 * dialog message and on the seed member's record. setUp clears the profile cache after the server
 * starts, and tearDown stops the server. openProfile is shared by the tests that must answer the
 * password check dialog before the profile is usable.
 */
package com.hanlin.app.member;

import static com.hanlin.app.AppTestSupport.dialogMessage;
import static com.hanlin.app.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmmember.EinvoiceCarrierActivity;
import com.ixvovo.mmrmmember.MemberProfileActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileVerifyActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingPasswordActivity;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.formitem2.TextInputField;
import stubserver.StubServer;

/**
 * The seed member's profile (/member/MemberProfileActivity) after the password check dialog: its
 * data, an update saved on the server, the password change (a wrong old password refused), the
 * mobile number change with the code the server "sent", the e-invoice carrier (a barcode the
 * server refuses is not saved) and unbinding then binding Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * One stub server per test, created in setUp and stopped in tearDown; seedMember and bindings
     * read its live state rather than a copy.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
        // Cleared after the server starts so a profile cached by an earlier test is not shown in
        // place of this server's member.
        MemberReflectHandler.clearProfileCache();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileShowsTheMemberAfterThePasswordAndSavesAnUpdate() throws Exception {
        MemberProfileActivity profile = openProfile("Passw0rd1");
        // The visible texts are also the failure message, so a missing name shows what was on
        // screen instead.
        assertTrue(AppTestSupport.visibleTexts(profile.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(profile.getWindow().getDecorView()).contains("Lin Hanwen"));

        ((TextInputField) profile.formKit.getItemView(1)).getEditText().setText("Lin Hanwei");
        // The saved name is read back from the server state, not from the screen, so this checks
        // what the request actually stored.
        profile.submitButton.performClick();
        AppTestSupport.settle(1500);
        assertEquals("Lin Hanwei", seedMember().get("name").getAsString());
        assertEquals("Your member data has been saved.", dialogMessage());
    }

    @Test
    public void wrongPasswordInTheCheckDialogIsRefused() throws Exception {
        openProfile("Wrong0pass");
        assertEquals("The password is incorrect.", dialogMessage());
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() throws Exception {
        // Opened directly by route; this test answers no password check dialog before filling the
        // fields.
        MemberProfileUpdatingPasswordActivity screen = (MemberProfileUpdatingPasswordActivity) open("/member/MemberProfileUpdatingPasswordActivity", 500);
        screen.oldPasswordItem.getEditText().setText("Wrong0pass");
        screen.newPasswordItem.getEditText().setText("NewPassw0rd");
        screen.confirmPasswordItem.getEditText().setText("NewPassw0rd");
        // The click goes to the button's rootLayout, the view that takes the tap here.
        screen.updateButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        assertEquals("The password is incorrect.", dialogMessage());
        // The refused change leaves the stored password as it was.
        assertEquals("Passw0rd1", seedMember().get("password").getAsString());

        // Only the old password is corrected; the new and confirm fields keep their values from
        // the first attempt.
        screen.oldPasswordItem.getEditText().setText("Passw0rd1");
        screen.updateButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        assertEquals("NewPassw0rd", seedMember().get("password").getAsString());
    }

    @Test
    public void mobileChangesWithTheCodeSentToIt() throws Exception {
        MemberProfileUpdatingMobileActivity screen = (MemberProfileUpdatingMobileActivity) open("/member/MemberProfileUpdatingMobileActivity", 500);
        screen.mobileItem.getEditText().setText("0922333444");
        screen.passwordItem.getEditText().setText("Passw0rd1");
        screen.updateButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        // Still the old mobile after the first step: the new number is not stored until its code
        // is verified.
        assertEquals("0912345678", seedMember().get("mobile").getAsString());

        // The verify screen is the next intent the update started, launched by hand.
        MemberProfileUpdatingMobileVerifyActivity verify = (MemberProfileUpdatingMobileVerifyActivity) AppTestSupport.launch(AppTestSupport.nextScreen());
        assertTrue(AppTestSupport.visibleTexts(verify.getWindow().getDecorView()).contains("The verify code was sent to 0922333444."));
        // The code is read from the server's pending_mobile_code field, the code it recorded for
        // the new number.
        verify.verifyCodeItem.getEditText().setText(seedMember().get("pending_mobile_code").getAsString());
        verify.verifyButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        assertEquals("0922333444", seedMember().get("mobile").getAsString());
    }

    @Test
    public void einvoiceCarrierRefusesAWrongBarcodeAndSavesARightOne() throws Exception {
        EinvoiceCarrierActivity screen = (EinvoiceCarrierActivity) open("/member/EinvoiceCarrierActivity", 500);
        // Without the leading slash the server refuses the barcode, and the has check below shows
        // nothing was stored.
        screen.carrierItem.setInputString("ABC1234");
        screen.sendButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        assertEquals("This mobile barcode does not exist.", dialogMessage());
        assertFalse(seedMember().has("einvoice_carrier_no"));

        // The same code with a leading slash, which the server accepts and stores as given.
        screen.carrierItem.setInputString("/ABC1234");
        screen.sendButton.rootLayout.performClick();
        AppTestSupport.settle(1500);
        assertEquals("The carrier is saved.", dialogMessage());
        assertEquals("/ABC1234", seedMember().get("einvoice_carrier_no").getAsString());
    }

    @Test
    public void facebookIsUnboundThenBoundAgain() throws Exception {
        MemberProfileActivity profile = openProfile("Passw0rd1");
        // Passing true starts the unbind; its confirm dialog must be accepted before the request
        // goes out.
        profile.onFacebookBindClick(true);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1500);
        // The member's binding list is empty after the unbind.
        assertEquals(0, bindings().size());

        // What the Facebook login's callback hands on: the source and its token.
        BindThirdPartyBody.Params params = new BindThirdPartyBody.Params();
        params.setSource("Facebook");
        params.setVerify_data(Collections.singletonMap("facebook_token", "fb-token"));
        // Called directly with the params, so no real third-party login runs.
        profile.bindThirdParty(params);
        AppTestSupport.settle(1500);
        // Index 0 is the new binding because the list was emptied above.
        assertEquals("Facebook", bindings().get(0).getAsString());
    }

    /** Opens the profile and answers its password check dialog with the password. */
    private MemberProfileActivity openProfile(String password) throws Exception {
        // The check dialog is up straight after opening, so the latest dialog is the one to
        // answer.
        MemberProfileActivity profile = (MemberProfileActivity) open("/member/MemberProfileActivity", 500);
        Dialog check = ShadowDialog.getLatestDialog();
        // The password field is the first EditText inside the dialog's verify form.
        EditText field = AppTestSupport.firstEditText(check.findViewById(ViewIdResources.verifyForm));
        field.setText(password);
        check.findViewById(ViewIdResources.confirmButton).performClick();
        // Gives the password check and its answer time before the profile is handed to the caller.
        AppTestSupport.settle(2000);
        return profile;
    }

    private JsonObject seedMember() {
        // The seed member is the first entry of the members array.
        return server.state().array("members").get(0).getAsJsonObject();
    }

    private com.google.gson.JsonArray bindings() {
        // The profile member's bindings are the array under key "1001"; the unbind test expects it
        // empty, the bind test expects the new source first.
        return server.state().object("member_third_party_bindings").getAsJsonArray("1001");
    }
}
