package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;

import app.formitem2.TextInputField;

/**
 * Text input for the answer to the member's security question. An answer holding emoji is
 * refused with the message given to setContainsEmojiMessage.
 */
public class SecurityQuestionAnswerItem extends TextInputField {

    private String mContainsEmojiMessage;

    public SecurityQuestionAnswerItem(Context context) {
        super(context);
    }

    public SecurityQuestionAnswerItem setContainsEmojiMessage(String message) {
        mContainsEmojiMessage = message;
        return this;
    }

    @Override
    public String getErrorMsg() {
        if (!TextUtils.isEmpty(mContainsEmojiMessage) && containsEmoji(getInputString())) {
            showError();
            return mContainsEmojiMessage;
        }
        return super.getErrorMsg();
    }

    /**
     * True when text holds a character outside the Basic Multilingual Plane or an "other symbol"
     * (where emoji are).
     */
    private static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
