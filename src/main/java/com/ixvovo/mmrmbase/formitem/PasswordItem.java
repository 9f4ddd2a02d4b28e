package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import app.formitem2.TextInputField;

/**
 * Password input whose right icon shows or hides the typed password.
 */
public class PasswordItem extends TextInputField {

    private boolean mPasswordVisible;
    private PasswordItem mEqualItem;
    private String mNotEqualMessage;

    /** Text password input. */
    public PasswordItem(Context context) {
        this(context, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** Password input of the given InputType, e.g. 18 (number password) for a payment code. */
    public PasswordItem(Context context, int inputType) {
        super(context);
        setInputType(inputType);
    }

    /**
     * Shows the right icon as a visibility switch: hiddenResId while the password is hidden,
     * visibleResId while it is shown. A tap switches between the two and keeps the cursor at the
     * end.
     */
    public PasswordItem setPasswordVisibilityButtonImage(int hiddenResId, int visibleResId) {
        setRightIcon(mPasswordVisible ? visibleResId : hiddenResId, true);
        setOnRightIconClickListener(() -> {
            mPasswordVisible = !mPasswordVisible;
            getEditText().setTransformationMethod(mPasswordVisible
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            getEditText().setSelection(getEditText().getText().length());
            setRightIcon(mPasswordVisible ? visibleResId : hiddenResId);
        });
        return this;
    }

    /**
     * The item whose text this one must equal (a password and its confirmation); checked after the
     * item's own checks.
     */
    public PasswordItem setValidateEqualItem(PasswordItem equalItem) {
        mEqualItem = equalItem;
        return this;
    }

    /** The error shown when the text differs from the equal item's. */
    public PasswordItem setValidateNotEqualMessage(String message) {
        mNotEqualMessage = message;
        return this;
    }

    /**
     * The item's own error; else, with an equal item whose text differs, the not-equal message.
     */
    @Override
    public String getErrorMsg() {
        String error = super.getErrorMsg();
        if (TextUtils.isEmpty(error) && mEqualItem != null
                && !TextUtils.equals(getInputString(), mEqualItem.getInputString())) {
            showError();
            return mNotEqualMessage;
        }
        return error;
    }
}
