package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * Colours that the member views (app.memberview) set by resource id.
 */
public final class ColorIds {
    public static int form_background = R.color.form_background;
  public static int common_transparent = R.color.common_transparent;
}
