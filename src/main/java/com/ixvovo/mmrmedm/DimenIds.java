/*
 * Dimension resource ids that the activity and fragment read with getDimensionPixelSize.
 */
package com.ixvovo.mmrmedm;

public final class DimenIds {
    public static int pageMarginSize = 2131165319;
    public static int brandTextSize = 2131165905;
}
