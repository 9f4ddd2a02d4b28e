package com.ixvovo.mmrmpointapi.model.backend;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The value types of point records that a history search may ask for.
 */
public final class PointValueTypeEnum {
    public static final String EARN = "earn";
    public static final String REDEEM = "redeem";

    private PointValueTypeEnum() {
    }

    @StringDef({EARN, REDEEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PointValueTypeEnumDef {
    }
}
