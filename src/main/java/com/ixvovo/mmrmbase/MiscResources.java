package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Other resource ids of the base module (dialog theme).
 */
public final class MiscResources {

    public static int dialogTheme = R.style.dialogTheme;
}
