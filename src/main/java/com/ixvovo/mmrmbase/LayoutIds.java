/*
 * Exposes three mutable static int identifiers, one read from the generated R.layout table.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

public final class LayoutIds {
    public static int layoutFirst = 2130903041;
    public static int layoutSecond = 2130903042;
    public static int progressDialogLayout = R.layout.progress_dialog;
}
