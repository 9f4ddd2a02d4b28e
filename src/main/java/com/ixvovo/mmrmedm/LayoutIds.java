/*
 * Layout ids that the list activity and page fragment return from getContentView.
 */
package com.ixvovo.mmrmedm;

public final class LayoutIds {
    public static int activityLayout = 2131492994;
    public static int fragmentLayout = 2131492995;
}
