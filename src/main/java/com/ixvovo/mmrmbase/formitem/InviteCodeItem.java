package com.ixvovo.mmrmbase.formitem;

import android.content.Context;

import app.formitem2.TextInputField;

/**
 * Text input for a friend's invite (referral) code.
 */
public class InviteCodeItem extends TextInputField {

    public InviteCodeItem(Context context) {
        super(context);
    }
}
