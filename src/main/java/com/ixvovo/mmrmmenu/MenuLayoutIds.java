package com.ixvovo.mmrmmenu;

/**
 * Fixed int values rather than R fields. contentViewLayoutId is what
 * MenuProductListActivity.getContentView returns.
 */
public final class MenuLayoutIds {
    public static int discreteMenuContentLayoutId = 2131493091;
    public static int discreteMenuFooterLayoutId = 2131493092;
    public static int emptyContentHeaderLayoutId = 2131493093;
    public static int contentViewLayoutId = 2131493094;
    public static int locationsNoServiceLayoutId = 2131493095;
    public static int selectDeliveryItemLayoutId = 2131493096;
    public static int categoryGridItemLayoutId = 2131493097;
    public static int emptyLayoutId = 2131493098;
    public static int productItemLayoutId = 2131493099;
    public static int formShowLayoutId = 2131493100;
    public static int discreteMenuActivityLayoutId = 2131493101;
    public static int errorLayoutId = 2131493102;
    public static int selectDeliveryErrorItemLayoutId = 2131493287;
}
