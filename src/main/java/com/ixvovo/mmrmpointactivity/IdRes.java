/*
 * Exposes the module's view ids under names that other code reads. The fields are public and not
 * final, so each one can be reassigned to another id.
 */
package com.ixvovo.mmrmpointactivity;

/**
 * View ids of the point activity detail and redeem result screens.
 */
public final class IdRes {
    /**
     * Each field starts as the R.id value of the same name, so a lookup with it finds a view only
     * in a layout that declares that id.
     */
    public static int redeemButtonId = R.id.redeemButtonId;
    public static int activityImageId = R.id.activityImageId;
    public static int titleBarLayoutId = R.id.titleBarLayoutId;
    public static int brandLayoutId = R.id.brandLayoutId;
    public static int brandImageId = R.id.brandImageId;
    public static int topBarLayoutId = R.id.topBarLayoutId;
    public static int contentViewId = R.id.contentViewId;
    public static int imageScrollViewId = R.id.imageScrollViewId;
    public static int backButtonId = R.id.backButtonId;
    public static int titleTextId = R.id.titleTextId;
    public static int metaFormId = R.id.metaFormId;
    public static int pointsFormId = R.id.pointsFormId;
    public static int pointsTitleId = R.id.pointsTitleId;
    public static int htmlWebViewId = R.id.htmlWebViewId;
    /**
     * From this field on, the names drop the Id suffix, but they are still view ids.
     */
    public static int statusBarLayout = R.id.statusBarLayout;
    public static int contentLayout = R.id.contentLayout;
    public static int formView = R.id.formView;
    public static int topAreaImage = R.id.topAreaImage;
    public static int titleText = R.id.titleText;
    public static int descriptionText = R.id.descriptionText;
    /**
     * Three tab images, each declared just before a text id: left before myPointText, mid before
     * usePointText, right before returnText.
     */
    public static int leftTabImage = R.id.leftTabImage;
    public static int myPointText = R.id.myPointText;
    public static int midTabImage = R.id.midTabImage;
    public static int usePointText = R.id.usePointText;
    public static int rightTabImage = R.id.rightTabImage;
    public static int returnText = R.id.returnText;
}
