/*
 * Holds the R.id values of the shared screen parts under the names their code uses; every name
 * matches its resource except progressMessage.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * View ids that BaseActivity's shared parts (nav bar, state views, shadows) and the web screens
 * look up.
 */
public final class ViewIds {
    public static int rootView = R.id.rootView;
    public static int navBarLayout = R.id.navBarLayout;
    public static int navBackButton = R.id.navBackButton;
    public static int navLeftContainer = R.id.navLeftContainer;
    public static int navImageTitle = R.id.navImageTitle;
    public static int navTitle = R.id.navTitle;
    public static int navRightContainer = R.id.navRightContainer;
    /**
     * Points at R.id.DIALOG_TEXT, the same resource ViewIdResources exposes as DIALOG_TEXT, so the
     * progress text view needs that id in its layout.
     */
    public static int progressMessage = R.id.DIALOG_TEXT;
    public static int emptyStatusView = R.id.emptyStatusView;
    public static int emptyStatusText = R.id.emptyStatusText;
    public static int emptyStatusImage = R.id.emptyStatusImage;
    public static int errorStatusView = R.id.errorStatusView;
    public static int errorStatusText = R.id.errorStatusText;
    public static int errorStatusImage = R.id.errorStatusImage;
    public static int loadingStatusView = R.id.loadingStatusView;
    /**
     * Distinct from ViewIdResources' UP_SHADOW and DOWN_SHADOW.
     */
    public static int shadowUp = R.id.shadowUp;
    public static int shadowDown = R.id.shadowDown;
    public static int statusBarPaddingView = R.id.statusBarPaddingView;
    /**
     * The remaining ids serve the web screens, whose content layouts ContentLayouts names.
     */
    public static int webView = R.id.webView;
    public static int webBack = R.id.webBack;
    public static int webForward = R.id.webForward;
    public static int webReload = R.id.webReload;
    public static int webProgress = R.id.webProgress;
    public static int webToolbar = R.id.webToolbar;
    public static int webContentFrame = R.id.webContentFrame;
}
