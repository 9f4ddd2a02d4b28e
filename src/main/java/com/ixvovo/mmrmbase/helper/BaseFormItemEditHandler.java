/*
 * Contract for hooks that adjust the default form items, with one abstract method per item. Each
 * method receives the Context and the concrete item object, a plain TextInputField or a dedicated
 * item class, so a subclass can change that item in place. None of the methods returns a value.
 */
package com.ixvovo.mmrmbase.helper;

import app.formitem2.TextInputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

public abstract class BaseFormItemEditHandler {

    public abstract void editDefaultAccountItemBeforeGetter(Context ctx, AccountItem accountItem);

    public abstract void editDefaultNameItemBeforeGetter(Context ctx, TextInputField nameField);

    public abstract void editDefaultMobileItemBeforeGetter(Context ctx, TextInputField mobileItem);

    public abstract void editDefaultEmailItemBeforeGetter(Context ctx, TextInputField emailItem);

    public abstract void editDefaultVerifyCodeItemBeforeGetter(Context ctx, TextInputField verifyCodeItem);

    public abstract void editDefaultAddressItemBeforeGetter(Context ctx, TextInputField addressItem);

    public abstract void editDefaultReferralCodeBeforeGetter(Context ctx, InviteCodeItem inviteCodeItem);

    public abstract void editDefaultPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField);

    /**
     * Takes the same PasswordItem type as the password hook above. The two are told apart only by
     * which method is called.
     */
    public abstract void editDefaultPaymentPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField);

    public abstract void editDefaultInvoiceCarrierBeforeGetter(Context ctx, TextInputField carrierItem);

    public abstract void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context ctx, SecurityQuestionAnswerItem securityQuestionAnswerItem);

}
