package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Colours that BaseActivity sets by resource id.
 */
public final class ColorIds {
    public static int transparent = R.color.transparent;
}
