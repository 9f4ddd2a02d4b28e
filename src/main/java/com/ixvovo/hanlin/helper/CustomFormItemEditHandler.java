/*
 * Customizes form items before they are handed out: the name, invoice carrier, address, referral
 * code and verify code methods are empty, and only the password method changes anything, setting
 * its validation rules and error text.
 */
package com.ixvovo.hanlin.helper;

import theme.ThemeManager;

import app.formitem2.TextInputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.DefaultFormItemEditHandler;

public class CustomFormItemEditHandler extends DefaultFormItemEditHandler {
    public void editDefaultNameItemBeforeGetter(Context context, TextInputField nameItem) {
    }

    public void editDefaultInvoiceCarrierBeforeGetter(Context context, TextInputField InvoiceCarrierItem) {
    }

    public void editDefaultAddressItemBeforeGetter(Context context, TextInputField addressItem) {
    }

    public void editDefaultReferralCodeBeforeGetter(Context context, InviteCodeItem inviteCodeItem) {
    }

    public void editDefaultPasswordItemBeforeGetter(Context context, PasswordItem passwordItem) {
        // Final check: at least one digit and one letter, 6 to 12 characters, and only letters and
        // digits, since [^\W_] is a word character minus underscore; "abc123" passes, "abcdef"
        // fails for lack of a digit, and "abc_12" fails on the underscore.
        passwordItem.setRegexPattern("^(?=.*\\d)(?=.*[a-zA-Z])([^\\W_]{6,12})$");
        passwordItem.setRegexErrorMessage(context.getString(ThemeManager.getInstance().getStringId("g_e_formincorrectpwdformat")));
        // Looser pattern for input still being typed, allowing 0 to 12 letters or digits, so
        // partial input such as "ab" is not rejected before it can reach the 6-character minimum.
        passwordItem.setEditChangeRegexPattern("^[^\\W_]{0,12}$");
    }

    public void editDefaultVerifyCodeItemBeforeGetter(Context context, TextInputField verifyCodeItem) {
    }
}
