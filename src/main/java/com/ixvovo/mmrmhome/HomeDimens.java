package com.ixvovo.mmrmhome;

import com.hanlin.app.R;

/**
 * Sizes of the side menu's buttons.
 */
public final class HomeDimens {
    public static int imagePaddingTop = R.dimen.common_padding_6;
    public static int imagePaddingBottom = R.dimen.common_padding_10;
    public static int titleTextSize = R.dimen.s;
    public static int buttonHeight = R.dimen.home_drawer_item_size;
    public static int levelTwoButtonWidth = R.dimen.home_drawer_sub_item_size;
}
