package com.ixvovo.mmrmbase.model.local;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Loading state a ViewModel reports: BaseActivity.handleViewState hides the progress dialog for
 * DISMISS_PROGRESS (0) and shows it for SHOW_PROGRESS (1).
 */
public class ViewStateEnum {
    public static final int DISMISS_PROGRESS = 0;
    public static final int SHOW_PROGRESS = 1;

    @IntDef({DISMISS_PROGRESS, SHOW_PROGRESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewStateEnumDef {
    }
}
