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

    /**
     * Drops the account's format check (its regex pattern and message), so that only the empty
     * check is left.
     */
    public AccountItem clearFormatValidator() {
        setRegexPattern("");
        setRegexErrorMessage("");
        return this;
    }
}
