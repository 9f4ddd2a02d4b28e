/*
 * Holds three fixed type strings plus a source-only StringDef annotation, so lint can flag any
 * annotated String that is not one of these constants.
 */
package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The notification types under which NotificationIdPrefs keeps its id lists.
 */
public class NotificationTypeEnum {
    public static final String PUBLIC_MESSAGE = "public_message";
    public static final String MEMBER_MESSAGE = "member_message";
    public static final String MEMBER_NOTIFICATION = "member_notification";

    /**
     * A new type needs its constant listed here too; otherwise lint rejects it wherever
     * NotificationTypeDef is applied.
     */
    @StringDef({PUBLIC_MESSAGE, MEMBER_MESSAGE, MEMBER_NOTIFICATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationTypeDef {
    }
}
