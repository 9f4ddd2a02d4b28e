package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page status a ViewModel reports: BaseActivity.handleViewStatus shows the empty view for EMPTY (1),
 * the error view for ERROR (2), and neither for NORMAL (0).
 */
public class MMRMVMViewStatusEnum {
    public static final int NORMAL = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;

    @IntDef({NORMAL, EMPTY, ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MMRMVMViewStatusEnumDef {
    }
}
