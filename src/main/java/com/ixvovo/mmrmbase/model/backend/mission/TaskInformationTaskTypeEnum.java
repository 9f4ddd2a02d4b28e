package com.ixvovo.mmrmbase.model.backend.mission;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The task types a task search can ask for: the referral tasks of the member who invites
 * (referrer) and of the invited member (referee), on registering and on the first purchase.
 */
public class TaskInformationTaskTypeEnum {
    public static final String REFERRER = "referrer";
    public static final String REFERRER_FIRST_PURCHASE = "referrer_first_purchase";
    public static final String REFEREE = "referee";
    public static final String REFEREE_FIRST_PURCHASE = "referee_first_purchase";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({REFERRER, REFERRER_FIRST_PURCHASE, REFEREE, REFEREE_FIRST_PURCHASE})
    public @interface TaskInformationTaskTypeDef {
    }
}
