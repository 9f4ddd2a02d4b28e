package com.ixvovo.mmrmbase.formitem;

import android.content.Context;

import app.formitem2.TextInputField;

/**
 * Text input for the member's account (login name or mobile number).
 */
public class AccountItem extends TextInputField {

    public AccountItem(Context context) {
        super(context);
    }
}
