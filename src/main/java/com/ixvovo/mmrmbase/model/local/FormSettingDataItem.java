package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

/**
 * One configured form item (member register, profile, ...). item_id says which field it is (8 is
 * the terms check box); edit_type 0 is read-only, 1 editable, 2 editable after a check. title and
 * placeholder are string resource names of the theme, or plain text when no such resource exists.
 */
public class FormSettingDataItem {
    private int item_id;
    private String key;
    private String title;
    private String placeholder;
    private String default_value;
    private int edit_type;
    private boolean hidden;
    private boolean required;
    /** "text", "number", "phone", "email" or "password"; anything else is plain text. */
    private String input_type;
    /** "characters", "words" or "sentences"; empty for none. */
    private String capitalization;
    // The message shown when a locked item (edit_type 0) is tapped; empty: a generic one.
    private String disable_message;

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public String getTitle(Context context) {
        return resolveText(context, title);
    }

    public String getPlaceholder(Context context) {
        return resolveText(context, placeholder);
    }

    public String getDefault_value() {
        return default_value;
    }

    public int getEdit_type() {
        return edit_type;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * The android InputType for input_type.
     */
    public int getEditTextInputType() {
        if (input_type == null) {
            return InputType.TYPE_CLASS_TEXT;
        }
        switch (input_type) {
            case "number":
                return InputType.TYPE_CLASS_NUMBER;
            case "phone":
                return InputType.TYPE_CLASS_PHONE;
            case "email":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "password":
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * The InputType capitalization flag for capitalization, or Integer.MIN_VALUE when none is set.
     */
    public int getCapitalizationType() {
        if (capitalization == null) {
            return Integer.MIN_VALUE;
        }
        switch (capitalization) {
            case "characters":
                return InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case "words":
                return InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "sentences":
                return InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            default:
                return Integer.MIN_VALUE;
        }
    }

    private static String resolveText(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return (resId != 0) ? context.getString(resId) : name;
    }

    public String getDisableMessage(Context context) {
        return resolveText(context, disable_message);
    }
}
