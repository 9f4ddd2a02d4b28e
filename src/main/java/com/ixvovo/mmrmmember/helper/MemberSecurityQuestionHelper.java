package com.ixvovo.mmrmmember.helper;

import android.content.Context;
import android.text.TextUtils;

import com.hanlin.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The security questions a member can choose: their values (the names of the app's strings that
 * hold their texts, listed in the string array member_security_question_values) and their texts.
 * A form shows the text and sends the value.
 */
public final class MemberSecurityQuestionHelper {

    private MemberSecurityQuestionHelper() {
    }

    /**
     * The texts of the questions, in the order of the value list.
     */
    public static List<String> getSecurityQuestionOptions(Context context) {
        List<String> options = new ArrayList<>();
        for (String value : context.getResources().getStringArray(R.array.member_security_question_values)) {
            options.add(getText(context, value));
        }
        return options;
    }

    /**
     * The value of the question whose text is questionText; an unknown text is its own value.
     */
    public static String getSecurityQuestionEnum(Context context, String questionText) {
        for (String value : context.getResources().getStringArray(R.array.member_security_question_values)) {
            if (TextUtils.equals(getText(context, value), questionText)) {
                return value;
            }
        }
        return questionText;
    }

    private static String getText(Context context, String value) {
        int resId = context.getResources().getIdentifier(value, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : value;
    }
}
