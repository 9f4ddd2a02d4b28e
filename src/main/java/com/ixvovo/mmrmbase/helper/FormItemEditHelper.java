/*
 * Forwards each default form item to a single editing handler kept in a static field, so all
 * instances of this helper share whichever handler was last registered. The handler is looked up
 * at each call, so items passed before registration went to the previous handler. Edits happen in
 * place on the passed item, and no method returns anything.
 */
package com.ixvovo.mmrmbase.helper;

import app.formitem2.TextInputField;

import android.content.Context;

import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;

/**
 * Passes BaseFormKitHelper's default form items to the app's BaseFormItemEditHandler, which the
 * application registers once (setFormItemEditHandler). Until then DefaultFormItemEditHandler leaves
 * the items unchanged.
 */
public class FormItemEditHelper {
    /**
     * Starts as the no-op default so sHandler is never null and the delegates need no check.
     */
    private static BaseFormItemEditHandler sHandler = new DefaultFormItemEditHandler();

    public static void setFormItemEditHandler(BaseFormItemEditHandler handler) {
        // Null resets the field to a fresh no-op default instead of being stored, which keeps that
        // invariant.
        sHandler = (handler != null) ? handler : new DefaultFormItemEditHandler();
    }

    public void editDefaultAccountItemBeforeGetter(Context ctx, AccountItem accountItem) {
        sHandler.editDefaultAccountItemBeforeGetter(ctx, accountItem);
    }

    public void editDefaultNameItemBeforeGetter(Context ctx, TextInputField nameField) {
        sHandler.editDefaultNameItemBeforeGetter(ctx, nameField);
    }

    public void editDefaultMobileItemBeforeGetter(Context ctx, TextInputField mobileItem) {
        sHandler.editDefaultMobileItemBeforeGetter(ctx, mobileItem);
    }

    public void editDefaultEmailItemBeforeGetter(Context ctx, TextInputField emailItem) {
        sHandler.editDefaultEmailItemBeforeGetter(ctx, emailItem);
    }

    public void editDefaultVerifyCodeItemBeforeGetter(Context ctx, TextInputField verifyCodeItem) {
        sHandler.editDefaultVerifyCodeItemBeforeGetter(ctx, verifyCodeItem);
    }

    public void editDefaultAddressItemBeforeGetter(Context ctx, TextInputField addressItem) {
        sHandler.editDefaultAddressItemBeforeGetter(ctx, addressItem);
    }

    /**
     * The regular and payment password items go to different hooks even though both are
     * PasswordItem.
     */
    public void editDefaultPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField) {
        sHandler.editDefaultPasswordItemBeforeGetter(ctx, passwordField);
    }

    public void editDefaultPaymentPasswordItemBeforeGetter(Context ctx, PasswordItem passwordField) {
        sHandler.editDefaultPaymentPasswordItemBeforeGetter(ctx, passwordField);
    }

    public void editDefaultInvoiceCarrierBeforeGetter(Context ctx, TextInputField carrierItem) {
        sHandler.editDefaultInvoiceCarrierBeforeGetter(ctx, carrierItem);
    }

    /**
     * The security question answer item has its own type, so it gets a hook of its own.
     */
    public void editDefaultSecurityQuestionAnswerItemBeforeGetter(Context ctx, SecurityQuestionAnswerItem securityQuestionAnswerItem) {
        sHandler.editDefaultSecurityQuestionAnswerItemBeforeGetter(ctx, securityQuestionAnswerItem);
    }
}
