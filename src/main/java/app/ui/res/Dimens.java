package app.ui.res;

import com.hanlin.app.R;

/**
 * Paddings, title sizes and item sizes of the home drawer and the main button grid.
 */
public final class Dimens {
    public static int common_padding_6 = R.dimen.common_padding_6;
    public static int common_padding_10 = R.dimen.common_padding_10;
    public static int common_padding_12 = R.dimen.common_padding_12;
    public static int s = R.dimen.s;
    public static int m = R.dimen.m;
    public static int home_drawer_item_size = R.dimen.home_drawer_item_size;
    public static int home_drawer_sub_item_size = R.dimen.home_drawer_sub_item_size;
}
