package com.ixvovo.mmrmsignatures;

import android.content.Context;

import com.hanlin.app.R;

/**
 * The app's signing keys per build variant: the body key signs request bodies, the params key
 * encrypts parameters sent outside the body. Only the "release" keys exist.
 */
public class GetSignatures {

    public static String getBodySignatures(Context context, String variant) {
        checkVariant(variant);
        return context.getString(R.string.body_signature_release);
    }

    public static String getParamsSignatures(Context context, String variant) {
        checkVariant(variant);
        return context.getString(R.string.params_signature_release);
    }

    private static void checkVariant(String variant) {
        if (!"release".equals(variant)) {
            throw new IllegalArgumentException("No signatures for variant " + variant);
        }
    }
}
