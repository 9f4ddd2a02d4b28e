/*
 * Gives each overridden editing hook an empty body, so FormItemEditHelper has a handler it can
 * call without null checks. It is also what that helper falls back to when it is given null.
 */
package com.ixvovo.mmrmbase.helper;

import app.formitem2.TextInputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

/**
 * Leaves every default form item as BaseFormKitHelper built it. Apps extend it and override only
 * the hooks they need.
 */
public class DefaultFormItemEditHandler extends BaseFormItemEditHandler {

    /**
     * Nothing is returned, so an override must change the passed item in place. This empty body
     * leaves the item as it was built.
     */
    @Override
    public void editDefaultAccountItemBeforeGetter(Context ctx, AccountItem accountItem) {
    }

    @Override
    public void editDefaultNameItemBeforeGetter(Context ctx, TextInputField nameField) {
    }

    @Override
    public void editDefaultMobileItemBeforeGetter(Context ctx, TextInputField mobileItem) {
    }

    @Override
    public void editDefaultEmailItemBeforeGetter(Context ctx, TextInputField emailItem) {
    }

    @Override
    public void editDefaultVerifyCodeItemBeforeGetter(Context ctx, TextInputField verifyCodeItem) {
    }

    @Override
    public void editDefaultAddressItemBeforeGetter(Context ctx, TextInputField addressItem) {
    }

    /**
     * Unlike the plain text hooks, the referral code hook receives an InviteCodeItem rather than a
     * TextInputField.
     */
    @Override
    public void editDefaultReferralCodeBeforeGetter(Context ctx, InviteCodeItem inviteCodeItem) {
    }

    @Override
    public void editDefaultPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField) {
    }

    /**
     * Separate from the password hook above, so an app can change the payment password item
     * without touching the other password item.
     */
    @Override
    public void editDefaultPaymentPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField) {
    }

    @Override
    public void editDefaultInvoiceCarrierBeforeGetter(Context ctx, TextInputField carrierItem) {
    }

    @Override
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context ctx, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
    }
}
