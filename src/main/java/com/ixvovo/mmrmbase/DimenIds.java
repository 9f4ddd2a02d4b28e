package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Dimensions of the buttons and title that BaseActivity adds to the nav bar.
 */
public final class DimenIds {
    public static int navPadding = R.dimen.navPadding;
    public static int navTitleTextSize = R.dimen.navTitleTextSize;
}
