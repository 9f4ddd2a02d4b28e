/*
 * Keeps the ids of other resources: four are fixed literals and keyValueTextSize reads R.dimen.
 */
package com.ixvovo.mmrmmenu;

public final class MenuMiscIds {

    public static int slideInDownResId = 2131165349;
    public static int itemCategoryResId = 2131165660;
    public static int categoryIntervalBottomSheetResId = 2131165661;
    public static int categoryContentHeaderViewResId = 2131165905;
    public static int keyValueTextSize = R.dimen.keyValueTextSize;
}
