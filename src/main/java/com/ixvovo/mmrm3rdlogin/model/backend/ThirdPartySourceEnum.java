package com.ixvovo.mmrm3rdlogin.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The third-party login sources the server knows, as sent in the "source" parameter.
 */
public class ThirdPartySourceEnum {
    public static final String FACEBOOK = "Facebook";
    public static final String LINE = "Line";
    public static final String GOOGLE = "Google";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FACEBOOK, LINE, GOOGLE})
    public @interface SourceEnumDef {
    }
}
