/*
 * View ids that the activity and fragment look up with findViewById in findViews; each one fills a
 * view field of the same name.
 */
package com.ixvovo.mmrmedm;

public final class ViewIds {
    public static int viewPager = 2131296676;
    public static int indicator = 2131296830;
    public static int rootLayout = 2131297242;
    public static int edmImageView = 2131296675;
    public static int subtitleView = 2131296677;
    public static int titleView = 2131296678;
    public static int brandLayout = 2131296816;
    public static int brandImageView = 2131296813;
    public static int brandNameView = 2131296857;
}
