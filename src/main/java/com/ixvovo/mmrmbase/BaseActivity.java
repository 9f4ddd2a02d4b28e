/*
 * Serves as the shared base for the app's screens. In onCreate it inflates the subclass layout,
 * using a view-binding root if one is supplied and the getContentView id otherwise, then themes
 * the navigation bar, root background, system-bar insets, shadow images and empty/error overlays.
 * ViewModel-driven screens pass a DefaultLiveData to observeDefaultLiveData, which feeds alert,
 * toast, view-state, view-status and login events into the handlers here; those handlers drive the
 * shared progress dialog and the mPageStatus flag. Feature modules are reached through providers
 * that ARouter builds on demand and this class caches. A debug bottom sheet and a version dialog
 * are built at creation, and a multi-touch gesture opens them in debug builds.
 */
package com.ixvovo.mmrmbase;

import utils.CommonUtils;
import utils.ScreenUtils;

import image.EmptyImageProvider;

import app.debugmenu.DebugMenuDialog;
import app.debugmenu.VersionInfoDialog;

import androidx.core.content.ContextCompat;

import statusbar.StatusBarHelper2;

import androidx.core.graphics.Insets;

import gesture.GestureHelper;
import gesture.GestureListener;

import livedata.DefaultLiveData;

import theme.ThemeManager;

import style.ViewStyler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.DebugInfoDialogContentHelper;
import com.ixvovo.mmrmbase.helper.FontScaleHelper;
import com.ixvovo.mmrmbase.helper.KeyguardHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.ProgressDialogHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Subclasses must implement getContentView or override getContentViewWithViewBinding. onCreate
 * tries the binding hook first and uses the layout id only when the hook returns null.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements LiveDataObserver {
    /**
     * Used as the fragment tag whenever the version info dialog is shown.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();
    private ImageView mBackButton;
    private ConstraintLayout mNavBarLayout;
    private LinearLayout mNavLeftContainer;
    private ImageView mNavImageTitle;
    private TextView mNavTitle;
    private LinearLayout mNavRightContainer;
    /**
     * Tracks the views added through addNavLeftButton in insertion order. The shown code never
     * removes from it, and getNavLeftButtonList returns this same list object.
     */
    private List<View> mNavLeftContainerChildren = new ArrayList<>();
    private List<View> mNavRightContainerChildren = new ArrayList<>();

    /**
     * Assigned from ProgressDialogHelper in onCreate and set to null in onDestroy. Both
     * showProgressDialog and dismissProgressDialog check it for null before touching it.
     */
    private Dialog mProgressDialog;

    /*
        View.OnClickListener
     */
    private View.OnClickListener mEmptyViewClickListener;
    /**
     * Optional callbacks for taps on the error and empty overlays. They are invoked from the click
     * handlers that setErrorStatus and setEmptyStatus install, before any auto-dismiss.
     */
    private View.OnClickListener mErrorViewClickListener;

    /**
     * Set to this activity partway through onCreate, after the nav bar, background, inset and
     * state-view setup has run. Code that reads it before that point sees null.
     */
    protected Context mContext;

    /**
     * Overlay state: 0 none, 1 loading (set by setLoadingStatus and showProgressDialog), 2 empty,
     * 3 error. Each setter overwrites it, so only the most recent overlay change is recorded.
     */
    private int mPageStatus;

    /**
     * Both flags are set to true in onCreate, so by default tapping an error or empty overlay
     * hides it after the listener runs. The two-argument listener setters can change them.
     */
    private boolean mErrorViewAutoDismiss;
    private boolean mEmptyViewAutoDismiss;

    /**
     * Assigned in onCreate from FirebaseAnalytics.getInstance. logEvent, and through it
     * setGACurrentScreen, log events with it.
     */
    @Nullable
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the last non-empty name given to setGACurrentScreen. getGACurrentScreenName returns an
     * empty string until one is set.
     */
    private String mCurrentScreenName;

    /**
     * The bottom sheet is built in initBottomSheet and opened by the version dialog's reject
     * action. The version dialog is built in initSystemInfo and opened by the debug gesture or by
     * showDebugInfoDialog.
     */
    private DebugMenuDialog mWMADebugBottomSheetDialog;
    private VersionInfoDialog mWMADebugInfoDialog;

    /**
     * Created in initGesture near the end of onCreate. dispatchTouchEvent passes every touch event
     * to it.
     */
    private GestureHelper mGesture;

    /**
     * Feature providers are looked up through ARouter by route string and cached. While a provider
     * is still null, each getter looks it up again on the next call.
     */
    private BaseStoreProvider mStoreProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;

    /**
     * Built on first use from this activity's ViewModelStore and an AndroidViewModelFactory for
     * the application, then reused.
     */
    private ViewModelProvider mViewModelProvider;

    /**
     * Layout resource id that onCreate inflates when getContentViewWithViewBinding returns null.
     */
    public abstract int getContentView();

    /**
     * Runs before onCreate, so the base context itself is wrapped when the theme fixes the font
     * scale. getResources applies the same theme check so that resources fetched later also get
     * the adjusted scale.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (ThemeManager.getTheme().getDisplaySettings().isFixedFontScale()) {
            super.attachBaseContext(FontScaleHelper.changeActivityFontScale(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * The framework and this class call this often. When the theme fixes the font scale, every
     * call passes the resources through FontScaleHelper instead of returning them unchanged.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (ThemeManager.getTheme().getDisplaySettings().isFixedFontScale()) {
            return FontScaleHelper.changeActivityFontScale(this, resources);
        }
        return resources;
    }

    /**
     * Acts only on Android 15 (VANILLA_ICE_CREAM) and above, and does nothing on older versions.
     * Unlike setStatusBar, it first reuses the status-bar height cached by StatusBarHelper and
     * pads navBar at once. It waits for the insets callback, which also caches the height, only
     * when no positive height is stored yet.
     */
    public void resetStatusBar(View navBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            boolean isLightStatusBar = true;
            if (navBar != null) {
                // 設定第一個元素的間距
                int statusBarHeight = StatusBarHelper.getInsetsTop(mContext);
                if (statusBarHeight > 0) {
                    navBar.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    ViewCompat.setOnApplyWindowInsetsListener(navBar, (view, insets) -> {
                        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        view.setPadding(0, systemInsets.top, 0, 0);
                        StatusBarHelper.setInsetsTop(mContext, systemInsets.top);
                        return insets;
                    });
                }

                // Only a solid ColorDrawable background sets the status-bar color and picks the
                // icon contrast. Any other background, or none, leaves the window color unchanged
                // and keeps isLightStatusBar true, which means dark icons.
                Drawable background = navBar.getBackground();
                if (background instanceof ColorDrawable) {
                    // get bar drawable color
                    int color = ((ColorDrawable) background).getColor();
                    isLightStatusBar = isColorLight(color);
                    window.setStatusBarColor(color);
                }
            }
            // 設定狀態列字體顏色
            setStatusBarTextColor(isLightStatusBar);
        }
    }

    /**
     * Acts only on Android 15 and above. It turns off decor fitting so content draws behind the
     * system bars, then pads the root view with the system-bar inset at the bottom, and at the top
     * only when shouldPadTop is set. initStaturBarAndNavigationBar passes true only when there is
     * no nav bar, because setStatusBar already gives the nav bar the top inset. A layout without
     * the rootView id is left unchanged.
     */
    public void setNavigationBar(boolean shouldPadTop) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View root = findViewById(ViewIds.rootView);
            if (root != null) {
                WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
                ViewCompat.setOnApplyWindowInsetsListener(root, new OnApplyWindowInsetsListener(){
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        // Apply padding to the view
                        v.setPadding(0, shouldPadTop ? systemInsets.top : 0, 0, systemInsets.bottom);
                        return insets;
                    }
                });
            }
        }
    }

    /**
     * 計算顏色亮度（0.299 * R + 0.587 * G + 0.114 * B）
     * 值越高顏色越亮，值接近 0 時顏色越暗
     */
    public static boolean isColorLight(int color) {
        // Worked example: pure red gives brightness 0.299 * 255 / 255 = 0.299 and darkness 0.701,
        // so it counts as dark; white gives brightness 1.0 and darkness 0, so it counts as light.
        // Since darkness < 0.5 is the same as brightness > 0.5, a brightness of exactly 0.5 counts
        // as dark. The alpha channel is ignored.
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        double darkness = 1 - brightness;
        return darkness < 0.5;
    }

    /**
     * 設定狀態列字體顏色
     */
    public void setStatusBarTextColor(boolean isLight) {
        // isLight means the background is light, so dark icons are requested. On API 30 (R) and
        // above, the mask limits the change to the light-status-bar bit and leaves other
        // appearance bits alone; a null controller changes nothing. Below R the same flag is set
        // or cleared in the system UI visibility bits, keeping the other flags read from the decor
        // view.
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (isLight) {
                    controller.setSystemBarsAppearance(
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                } else {
                    controller.setSystemBarsAppearance(
                            0,
                            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    );
                }
            }
        } else {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (isLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * Acts only on Android 15 and above. Unlike resetStatusBar, it always waits for the insets
     * callback and has no cached-height shortcut. The callback stores the top inset through
     * StatusBarHelper, where resetStatusBar can later read it.
     */
    public void setStatusBar(View navBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            boolean isLightStatusBar = true;
            if (navBar != null) {
                // 設定第一個元素的間距
                ViewCompat.setOnApplyWindowInsetsListener(navBar, (view, insets) -> {
                    Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(0, systemInsets.top, 0, 0);
                    StatusBarHelper.setInsetsTop(mContext, systemInsets.top);
                    return insets;
                });

                Drawable background = navBar.getBackground();
                if (background instanceof ColorDrawable) {
                    int color = ((ColorDrawable) background).getColor();
                    isLightStatusBar = isColorLight(color);
                    window.setStatusBarColor(color);
                }
            }
            setStatusBarTextColor(isLightStatusBar);
        }
    }


    /**
     * Builds an AlertDialog that the user cannot cancel, with the progress layout as its content
     * and msg in the layout's message view.
     */
    @SuppressLint("InflateParams")
    private Dialog newCommonProgressDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // The parent is null because the builder attaches the view itself; that is the lint
        // warning suppressed above.
        View layout = inflater.inflate(LayoutIds.progressDialogLayout, null, false);

        TextView progressMsg = layout.findViewById(ViewIds.progressMessage);
        progressMsg.setText(msg);
        builder.setView(layout);
        builder.setCancelable(false);

        return builder.create();
    }

    /**
     * Adding any custom left view hides the back button, so the left side shows only the added
     * views. The view is added both to the container and to the tracking list. The call does
     * nothing until initBaseNavBar has found a left container.
     */
    public void addNavLeftButton(@NonNull View view) {
        if ((mNavLeftContainer != null) && (view != null)) {
            mNavLeftContainerChildren.add(view);
            mNavLeftContainer.addView(view);
            setNavBackVisibility(false);
        }
    }

    /**
     * A resource id of 0 is treated as no image and ignored. The image gets nav padding on all
     * four sides and goes through addNavLeftButton, so it also hides the back button.
     */
    public void addNavLeftButtonImage(@DrawableRes int imageRes, View.OnClickListener listener) {
        if (mNavLeftContainer != null && imageRes != 0) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageRes);

            int padding = getResources().getDimensionPixelSize(DimenIds.navPadding);
            imageView.setPadding(padding, padding, padding, padding);

            imageView.setOnClickListener(listener);
            addNavLeftButton(imageView);
        }
    }

    /**
     * Builds a themed text button: the color comes from the theme's navigation-bar button text
     * color, and the size is in pixels from the nav title dimension so it matches the title. Null
     * or empty text is ignored. It resolves the color through mContext, so it must run after
     * onCreate assigns it.
     */
    public void addNavRightButton(String text, View.OnClickListener listener) {
        if (mNavRightContainer != null && !TextUtils.isEmpty(text)) {
            int padding = getResources().getDimensionPixelSize(DimenIds.navPadding);

            TextView textView = new TextView(this);
            textView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getTheme().getColorResId("common_navigation_bar_btn_text")));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.navTitleTextSize));
            textView.setText(text);

            textView.setPadding(padding, padding, padding, padding);

            textView.setOnClickListener(listener);
            addNavRightButton(textView);
        }
    }

    /**
     * Same as the themed variant, except the text color is the ARGB value passed in.
     */
    public void addNavRightButton(String text, @ColorInt int textColor, View.OnClickListener listener) {
        if (mNavRightContainer != null && !TextUtils.isEmpty(text)) {
            int padding = getResources().getDimensionPixelSize(DimenIds.navPadding);

            TextView textView = new TextView(this);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.navTitleTextSize));
            textView.setText(text);

            textView.setPadding(padding, padding, padding, padding);

            textView.setOnClickListener(listener);
            addNavRightButton(textView);
        }
    }

    /**
     * Unlike addNavLeftButton, adding a view on the right leaves the back button's visibility
     * unchanged.
     */
    public void addNavRightButton(@NonNull View view) {
        if ((mNavRightContainer != null) && (view != null)) {
            mNavRightContainerChildren.add(view);
            mNavRightContainer.addView(view);
        }
    }

    /**
     * Image counterpart of the text buttons: a resource id of 0 is ignored, and the image gets the
     * same nav padding before being added on the right.
     */
    public void addNavRightButton(@DrawableRes int imageRes, View.OnClickListener listener) {
        if (mNavRightContainer != null && imageRes != 0) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageRes);

            int padding = getResources().getDimensionPixelSize(DimenIds.navPadding);
            imageView.setPadding(padding, padding, padding, padding);

            imageView.setOnClickListener(listener);
            addNavRightButton(imageView);
        }
    }

    /**
     * mPageStatus is cleared only if it holds the loading value 1, so an empty or error state set
     * while the dialog was up survives the dismissal. Nothing happens if the activity is finishing
     * or the dialog is missing or not showing.
     */
    public void dismissProgressDialog() {
        if (!CommonUtils.isActivityFinishing(mContext) && (mProgressDialog != null) && mProgressDialog.isShowing()) {
            if (mPageStatus == 1) {
                mPageStatus = 0;
            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * The gesture helper sees each event first, and the event then goes through normal dispatch,
     * so the helper never consumes touches. mGesture is set by initGesture during onCreate.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        mGesture.handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Looks the provider up from the brand route string on the first call and on every later call
     * while the result is still null.
     */
    public BaseBrandInfoProvider getBrandInfoProvider() {
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build(getString(RouteKeys.brandInfoRoute)).navigation();
        }
        return mBrandInfoProvider;
    }

    public BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build(getString(RouteKeys.cmsSearchRoute)).navigation();
        }
        return mCMSSearchProvider;
    }

    /**
     * Builds the bottom-sheet content for the current debug dialog. initBottomSheet calls this
     * right after creating that dialog, so the dialog is not null at that point.
     */
    public List<View> getDebugBottomSheetDialogView() {
        return DebugInfoDialogContentHelper.getInstance().getBottomSheetViewList(mContext, mWMADebugBottomSheetDialog);
    }

    public List<String> getDebugInfoList() {
        return DebugInfoDialogContentHelper.getInstance().getDebugInfoList();
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Returns an empty string rather than null when no screen name has been recorded.
     */
    public String getGACurrentScreenName() {
        return (!TextUtils.isEmpty(mCurrentScreenName)) ? mCurrentScreenName : "";
    }

    public BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        // An empty route means no module provides it (as for the voucher provider).
        if (mCouponActivityInfoProvider == null && !TextUtils.isEmpty(getString(RouteKeys.couponActivityRoute))) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance().build(getString(RouteKeys.couponActivityRoute)).navigation();
        }
        return mCouponActivityInfoProvider;
    }

    /**
     * As with the voucher and coupon-activity getters, an empty route string skips the lookup, and
     * the call returns null or the cached provider.
     */
    public BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null && !TextUtils.isEmpty(getString(RouteKeys.pointActivityRoute))){
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance().build(getString(RouteKeys.pointActivityRoute)).navigation();
        }
        return mPointActivityInfoProvider;
    }


    /**
     * While the cached value is null this always looks the provider up; there is no empty-route
     * check, unlike the voucher getter.
     */
    public BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null){
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance().build(getString(RouteKeys.myCouponRoute)).navigation();
        }

        return mMyCouponInfoProvider;
    }

    public ImageView getNavBackButton() {
        return mBackButton;
    }

    public ConstraintLayout getNavBarLayout() {
        return mNavBarLayout;
    }

    /**
     * Returns the tracking list itself, not a copy. Changing the list does not add or remove views
     * in the container.
     */
    public List<View> getNavLeftButtonList() {
        return mNavLeftContainerChildren;
    }

    public LinearLayout getNavLeftContainer() {
        return mNavLeftContainer;
    }

    public List<View> getNavRightButtonList() {
        return mNavRightContainerChildren;
    }

    public LinearLayout getNavRightContainer() {
        return mNavRightContainer;
    }

    public BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(getString(RouteKeys.pointInfoRoute)).navigation();
        }
        return mPointInfoProvider;
    }

    /**
     * Theme color used to fill the status-bar padding view on Android 15 and above in
     * setTransparentNavigationAndStatusTextColor. Subclasses can override it to change that strip.
     */
    @ColorInt
    public int getStatusBarPaddingColor() {
        return ThemeManager.getTheme().getColor("common_navigation_bar_background");
    }

    public BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance().build(getString(RouteKeys.storeRoute)).navigation();
        }

        return mStoreProvider;
    }

    /**
     * The factory is built with getApplication, so AndroidViewModel subclasses receive the
     * application rather than the activity.
     */
    public ViewModelProvider getViewModelProvider() {
        if (mViewModelProvider == null) {
            ViewModelStore owner = getViewModelStore();
            ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
            mViewModelProvider = new ViewModelProvider(owner, factory);
        }
        return mViewModelProvider;
    }

    /**
     * The voucher route string is checked before the lookup; when it is empty no lookup happens
     * and the call returns null until a provider has been cached.
     */
    public BaseVoucherInfoProvider getVoucherInfoProvider() {
        if ((mVoucherInfoProvider == null) && !TextUtils.isEmpty(getString(RouteKeys.voucherRoute))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance().build(getString(RouteKeys.voucherRoute)).navigation();
        }
        return mVoucherInfoProvider;
    }

    /**
     * A RequestErrorMessage goes to a separate request-failure dialog that receives its
     * API-failure flag and the message but not the title. Any other message gets a common dialog
     * whose title falls back to the theme's hint string when the message has no title.
     */
    public void handleAlertMessage(SingleEvent<AlertMessage> event) {
        AlertMessage data = event.getContentIfNotHandled();

        if (data != null) {
            String title = (!TextUtils.isEmpty(data.getTitle())) ? data.getTitle() : getString(ThemeManager.getTheme().getStringResId("g_hint"));
            String message = data.getMessage();
            if (data instanceof RequestErrorMessage) {
                RequestErrorMessage requestErrorMessage = (RequestErrorMessage) data;
                boolean result = requestErrorMessage.isApiFailure();
                Utility.showRequestFailureDialog(mContext, result, message);
            } else {
                Utility.showCommonDialog(mContext, title, message, "", null);
            }
        }
    }

    /**
     * Only content that getContentIfNotHandled returns is passed on to LoginChecker, with this
     * activity as the context.
     */
    public void handleLoginCheckerWithRouteData(SingleEvent<LoginCheckData> event) {
        LoginCheckData loginInfo = event.getContentIfNotHandled();
        if (loginInfo != null) {
            LoginChecker.loginCheck(mContext,
                    loginInfo);
        }
    }

    /**
     * Passes the event's retry listener and its flag for showing failure messages to
     * LoginChecker's third-party check.
     */
    public void handleLoginWithMMRMLoginRetry(SingleEvent<LoginCheckWithMMRMLoginRetryData> event) {
        LoginCheckWithMMRMLoginRetryData loginInfo = event.getContentIfNotHandled();
        if (loginInfo != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                    loginInfo.getLoginRetryListener(),
                    loginInfo.isShowFailureMessage());
        }
    }

    /**
     * Shows the message as a short toast; the title of the AlertMessage is ignored.
     */
    public void handleToastMessage(SingleEvent<AlertMessage> event) {
        AlertMessage data = event.getContentIfNotHandled();
        if (data != null) {
            Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /*
        Base View Requester
     */
    public void handleViewState(@ViewStateEnum.ViewStateEnumDef int viewState) {
        // Only 0 (dismiss) and 1 (show) do anything; other values are ignored. Both paths go
        // through the guarded show and dismiss methods, so repeated values never show the dialog
        // twice.
        if (viewState == 0) {
            dismissProgressDialog();
        }

        if (viewState == 1) {
            showProgressDialog();
        }
    }

    /*
        Base Common View Status
     */
    public void handleViewStatus(@MMRMVMViewStatusEnum.MMRMVMViewStatusEnumDef int viewStatus) {
        // Both overlays are cleared first, which also resets mPageStatus to 0. Then 2 shows the
        // error overlay and 1 shows the empty overlay. Worked example: status 2 ends with
        // mPageStatus 3, while status 0 or any other value ends with both hidden and mPageStatus
        // 0.
        setErrorStatus(false);
        setEmptyStatus(false);
        if (viewStatus == 2) {
            setErrorStatus(true);
        } else if (viewStatus == 1) {
            setEmptyStatus(true);
        }
    }

    /**
     * Themes the optional empty and error overlays: both get the palette background. The empty
     * text gets the theme's no-data-retry string, but the error text is only styled, because
     * setErrorStatus picks its text each time the overlay is shown.
     */
    public void initAnotherStateView() {
        View emptyStatusView = findViewById(ViewIds.emptyStatusView);
        View errorStatusView = findViewById(ViewIds.errorStatusView);

        if (emptyStatusView != null) {
            emptyStatusView.setBackgroundColor(ThemeManager.getTheme().getPalette().getBackgroundColor());
            TextView emptyStatusTextView = emptyStatusView.findViewById(ViewIds.emptyStatusText);

            if (emptyStatusTextView != null) {
                emptyStatusTextView.setText(ThemeManager.getTheme().getStringResId("g_e_no_data_retry"));
                ViewStyler.applyStyle(emptyStatusTextView);
            }
        }

        if (errorStatusView != null) {
            errorStatusView.setBackgroundColor(ThemeManager.getTheme().getPalette().getBackgroundColor());
            TextView errorStatusTextView = errorStatusView.findViewById(ViewIds.errorStatusText);
            ImageView errorStatusImageView = errorStatusView.findViewById(ViewIds.errorStatusImage);

            if (errorStatusTextView != null) {
                ViewStyler.applyStyle(errorStatusTextView);
            }
            if (errorStatusImageView != null) {
                errorStatusImageView.setImageResource(EmptyImageProvider.getInstance().getImageResId());
            }
        }
    }

    public void initBackgroundRootViewBackground() {
        View rootView = findViewById(ViewIds.rootView);

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.getTheme().getColor("background_main"));
        }
    }

    /**
     * Looks up the nav bar parts inside navBarLayout. When the layout has no nav bar, every nav
     * field stays null and the nav helper methods do nothing. The back button is given the theme's
     * back icon and calls onBackPressed.
     */
    public void initBaseNavBar() {
        mNavBarLayout = findViewById(ViewIds.navBarLayout);

        if (mNavBarLayout != null) {
            mNavBarLayout.setBackgroundColor(ThemeManager.getTheme().getColor("common_navigation_bar_background"));

            mBackButton = mNavBarLayout.findViewById(ViewIds.navBackButton);
            mNavLeftContainer = mNavBarLayout.findViewById(ViewIds.navLeftContainer);

            mNavImageTitle = mNavBarLayout.findViewById(ViewIds.navImageTitle);
            mNavTitle = mNavBarLayout.findViewById(ViewIds.navTitle);
            mNavRightContainer = mNavBarLayout.findViewById(ViewIds.navRightContainer);
        }

        if (mBackButton != null) {
            mBackButton.setImageResource(ThemeManager.getTheme().getDrawableResId("btn_nav_back_std_n"));
            mBackButton.setOnClickListener((view) -> onBackPressed());
        }

        if (mNavTitle != null) {
            mNavTitle.setTextColor(ThemeManager.getTheme().getColor("common_navigation_bar_title_text"));
        }
    }

    /**
     * Needs mContext, because the view list is built from mContext and the new dialog. onCreate
     * calls this after assigning mContext.
     */
    public void initBottomSheet() {
        mWMADebugBottomSheetDialog = new DebugMenuDialog(this);

        /**
         * Initialize BottomSheet view
         */
        List<View> bottomSheetViewList = getDebugBottomSheetDialogView();
        mWMADebugBottomSheetDialog.buildDialog(bottomSheetViewList);
    }

    /**
     * Only the multi-touch callback does anything. In debug builds, more than three pointers (four
     * or more fingers) opens the version info dialog that initSystemInfo creates.
     */
    public void initGesture() {
        mGesture = new GestureHelper();
        mGesture.setListener(new GestureListener() {
            @Override
            public void onCancel(MotionEvent event) {

            }

            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public void onMultiTouch(MotionEvent event) {
                if (BuildConfigManager.isDebug() && event.getPointerCount() > 3) {
                    mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
                }
            }

            @Override
            public void onMove(MotionEvent event) { }

            @Override
            public void onPointerChanged(MotionEvent event, int pointerCount) { }

            @Override
            public void onPress(MotionEvent event) { }

            @Override
            public void onRelease(MotionEvent event) { }
        });
    }

    /**
     * Reverses the edge-to-edge setup: the decor fits system windows again, and status-bar icons
     * are set to dark.
     */
    public void initScreenSettings() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
    }

    public void initShadowImageView() {
        ImageView shadowUpView = findViewById(ViewIds.shadowUp);
        ImageView shadowDownView = findViewById(ViewIds.shadowDown);

        if (shadowUpView != null) {
            shadowUpView.setImageResource(ThemeManager.getTheme().getDrawableResId("img_common_shadow_up_n"));
        }

        if (shadowDownView != null) {
            shadowDownView.setImageResource(ThemeManager.getTheme().getDrawableResId("img_common_shadow_down_n"));
        }


    }

    /**
     * Acts only on Android 15 and above. Content draws edge to edge, the nav bar (if any) takes
     * the top inset and its color goes to the status bar, and the root is padded at the top only
     * when there is no nav bar. It relies on initBaseNavBar having run first so that mNavBarLayout
     * is set.
     */
    public void initStaturBarAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // set up status bar
            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
            setStatusBar(mNavBarLayout);

            boolean shouldPadTop = (mNavBarLayout == null);
            setNavigationBar(shouldPadTop);
        }
    }

    /**
     * Fills the version dialog with build info and the debug info list. Accept only closes the
     * dialog. Reject closes it and opens the debug bottom sheet, so initBottomSheet must run
     * first, as it does in onCreate.
     */
    public void initSystemInfo() {
        mWMADebugInfoDialog = VersionInfoDialog.newInstance(BuildConfigManager.getVersionName(),
                BuildConfigManager.getBuildType(),
                getDebugInfoList());

        mWMADebugInfoDialog.setListener(new VersionInfoDialog.VersionInfoListener() {
            @Override
            public void onAccept() {
                mWMADebugInfoDialog.dismiss();
            }

            @Override
            public void onReject() {
                mWMADebugInfoDialog.dismiss();
                mWMADebugBottomSheetDialog.showDialog();
            }
        });
    }

    public boolean isEmptyStatus() {
        return mPageStatus == 2;
    }

    public boolean isErrorStatus() {
        return mPageStatus == 3;
    }

    /**
     * Needs onCreate to have run, since the analytics instance is assigned there.
     */
    public void logEvent(String eventName, Bundle eventValue) {
        mFirebaseAnalytics.logEvent(eventName, eventValue);
    }

    /**
     * Observes with this activity as lifecycle owner, so updates arrive only while it is started
     * and observers are removed on destroy. Each call adds a new set of observers, so call it once
     * per DefaultLiveData.
     */
    @Override
    public void observeDefaultLiveData(@NonNull DefaultLiveData liveData) {
        liveData.alertMessageLiveData().observe(this, this::handleAlertMessage);
        liveData.toastMessageLiveData().observe(this, this::handleToastMessage);
        liveData.viewStateLiveData().observe(this, this::handleViewState);
        liveData.viewStatusLiveData().observe(this, this::handleViewStatus);
        liveData.loginWithRetryLiveData().observe(this, this::handleLoginWithMMRMLoginRetry);
        liveData.loginCheckLiveData().observe(this, this::handleLoginCheckerWithRouteData);
    }

    /**
     * For request code 14 with RESULT_OK, and only when LoginChecker reports a logged-in user, it
     * opens one target from the extras in order of priority: route, then JSON link, then scheme. A
     * missing data intent skips all of this.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String targetRoute = data.getStringExtra("target_route");
                int targetActivityFlags = data.getIntExtra("target_activity_flags", 0);
                String targetLink = data.getStringExtra("target_link");
                String targetScheme = data.getStringExtra("target_scheme");
                Bundle targetActivityBundle = data.getBundleExtra("target_activity_bundle");

                if (LoginChecker.isLogin(mContext)) {
                    if (!TextUtils.isEmpty(targetRoute)) {
                        // The wallet card list, wallet card management and my-point routes open
                        // through their own helper singletons rather than ARouter. Any other route
                        // is built with the optional bundle and flags. A flags value of 0, which
                        // is also the default when the extra is missing, adds no flags.
                        if (TextUtils.equals(targetRoute, getString(RouteKeys.walletCardListRoute))) {
                            TSWalletReflectHelper.getInstance().openWalletCardListPage(mContext);
                        } else {
                            if (TextUtils.equals(targetRoute, getString(RouteKeys.walletManageCardRoute))) {
                                TSWalletReflectHelper.getInstance().openWalletManageCardPage(mContext);
                            } else if (TextUtils.equals(targetRoute, getString(RouteKeys.myPointRoute))){
                                PointReflectHelper.getInstance().openMyPointPage(mContext);
                            } else {
                                Postcard routeModel = ARouter.getInstance().build(targetRoute);

                                if (targetActivityBundle != null) {
                                    routeModel.with(targetActivityBundle);
                                }
                                if (targetActivityFlags != 0) {
                                    routeModel.withFlags(targetActivityFlags);
                                }
                                routeModel.navigation(mContext);
                            }
                        }
                    } else if (!TextUtils.isEmpty(targetLink)) {
                        // The link extra holds a JSON-encoded LinkBean, which Gson parses here.
                        // The load listener shows the shared progress dialog while the link loads
                        // and hides it afterwards.
                        LinkBean linkBean = new Gson().fromJson(targetLink, LinkBean.class);
                        LinkBlockHelper.linkBlock(mContext, linkBean, new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }
                        }, true);
                    } else if (!TextUtils.isEmpty(targetScheme)) {
                        SchemeHelper.openScheme(mContext, targetScheme, new SchemeHelper.SchemeLoadListener() {
                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }
                        });
                    }
                }
            }
        }

        // Request code 2048 is handed to KeyguardHelper whatever the result code, and even when
        // data is null.
        if (requestCode == 2048) {
            KeyguardHelper.getInstance().result(requestCode, resultCode, data);
        }
    }

    /**
     * setContentView has to come before the init calls, because they all find views by id.
     * getContentViewWithViewBinding is called twice here, so an override must return the same view
     * both times.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getContentViewWithViewBinding() != null){
            setContentView(getContentViewWithViewBinding());
        } else {
            setContentView(getContentView());
        }

        // Lets ARouter fill the injectable fields of subclasses from the launching intent's
        // extras.
        ARouter.getInstance().inject(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initBaseNavBar();
        initBackgroundRootViewBackground();
        initStaturBarAndNavigationBar();
        initShadowImageView();
        initAnotherStateView();

        // mContext is assigned only here, after the view setup above. The progress dialog and the
        // debug dialogs set up below depend on it.
        mContext = this;
        mProgressDialog = ProgressDialogHelper.getInstance().getProgressDialog(mContext);

        StatusBarHelper2.init(this);

        // Overlays dismiss themselves on tap by default; the two-argument listener setters can
        // turn this off.
        mErrorViewAutoDismiss = true;
        mEmptyViewAutoDismiss = true;


        /**
         * Init BottomSheet and Popup dialog
         */
        initBottomSheet();
        // initSystemInfo comes after initBottomSheet because its reject callback opens the bottom
        // sheet. initGesture then sets mGesture, which dispatchTouchEvent uses for every touch.
        initSystemInfo();
        initGesture();
    }

    /**
     * Hook for view-binding screens: return the binding's root to use it instead of
     * getContentView. Returning null falls back to the layout id.
     */
    public View getContentViewWithViewBinding() {
        return null;
    }

    /**
     * A showing progress dialog is dismissed before the window goes away. The reference is then
     * cleared, so any later show or dismiss call does nothing.
     */
    @Override
    public void onDestroy() {
        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        mProgressDialog = null;
    }

    /**
     * Hands the new intent to the theme together with a listener that shows and hides the shared
     * progress dialog around any loading it starts.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        ThemeManager.getTheme().handleNewIntent(mContext, intent, new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    /**
     * Sets both the message and the image of the empty overlay without changing its visibility or
     * mPageStatus. resId is applied directly as an image resource.
     */
    public void setEmptyViewContent(int resId, String message) {
        View errorStatusView = findViewById(ViewIds.emptyStatusView);
        if (errorStatusView != null) {
            TextView errorStatusTextView = errorStatusView.findViewById(ViewIds.emptyStatusText);
            ImageView errorStatusImageView = errorStatusView.findViewById(ViewIds.emptyStatusImage);

            if (errorStatusTextView != null) {
                errorStatusTextView.setText(message);
            }
            if (errorStatusImageView != null) {
                errorStatusImageView.setImageResource(resId);
            }
        }
    }

    /**
     * Showing sets mPageStatus to 2 even when the overlay view is absent. On tap, the user
     * listener runs first, and then, if auto-dismiss is on, the overlay hides itself and
     * mPageStatus goes back to 0. Hiding always sets mPageStatus to 0, whatever it held before.
     */
    public void setEmptyStatus(boolean isShowEmptyView) {
        View emptyStatusView = findViewById(ViewIds.emptyStatusView);

        if (isShowEmptyView) {
            mPageStatus = 2;
            if (emptyStatusView != null) {
                emptyStatusView.setVisibility(View.VISIBLE);
                emptyStatusView.setOnClickListener((view) -> {
                    if (mEmptyViewClickListener != null) {
                        mEmptyViewClickListener.onClick(view);
                    }
                    if (mEmptyViewAutoDismiss) {
                        setEmptyStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = 0;
            if (emptyStatusView != null) {
                emptyStatusView.setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyViewContent(String message) {
        View emptyStatusView = findViewById(ViewIds.emptyStatusView);
        if (emptyStatusView != null) {
            TextView emptyStatusTextView = emptyStatusView.findViewById(ViewIds.emptyStatusText);

            if (emptyStatusTextView != null) {
                emptyStatusTextView.setText(message);
            }
        }
    }

    /**
     * Showing sets mPageStatus to 3, and tapping follows the same listener-then-auto-dismiss order
     * as the empty overlay. Hiding always resets mPageStatus to 0.
     */
    public void setErrorStatus(boolean isShowErrorView) {
        View errorStatusView = findViewById(ViewIds.errorStatusView);

        if (isShowErrorView) {
            mPageStatus = 3;
            if (errorStatusView != null) {
                errorStatusView.setVisibility(View.VISIBLE);
                TextView errorStatusText = errorStatusView.findViewById(ViewIds.errorStatusText);

                // The text is chosen each time the overlay is shown: the connect-retry string when
                // CommonUtils reports no network, otherwise the network-retry string.
                if (!CommonUtils.isNetworkConnected(mContext)) {
                    errorStatusText.setText(ThemeManager.getTheme().getStringResId("g_e_connect_retry"));
                } else {
                    errorStatusText.setText(ThemeManager.getTheme().getStringResId("g_e_network_retry"));
                }

                errorStatusView.setOnClickListener((view) -> {
                    if (mErrorViewClickListener != null) {
                        mErrorViewClickListener.onClick(view);
                    }
                    if (mErrorViewAutoDismiss) {
                        setErrorStatus(false);
                    }
                });
            }
        } else {
            mPageStatus = 0;
            if (errorStatusView != null) {
                errorStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty or null names are ignored and the previous name is kept. Otherwise the name is
     * recorded and the standard Firebase screen_view event is logged with it as the screen name
     * parameter.
     */
    public void setGACurrentScreen(String screenName) {
        if (!TextUtils.isEmpty(screenName)) {
            mCurrentScreenName = screenName;

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);

            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Sets mPageStatus to 1 like showProgressDialog, but uses an overlay inside the layout instead
     * of the dialog. Hiding always resets mPageStatus to 0.
     */
    public void setLoadingStatus(boolean isShowLoadingView) {
        View loadingStatusView = findViewById(ViewIds.loadingStatusView);

        if (isShowLoadingView) {
            mPageStatus = 1;
            if (loadingStatusView != null) {
                loadingStatusView.setVisibility(View.VISIBLE);
                // Swallows clicks so they do not reach the views below
                loadingStatusView.setOnClickListener((view) -> {

                });
            }
        } else {
            mPageStatus = 0;
            if (loadingStatusView != null) {
                loadingStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility is written only when it would change. Hiding uses GONE, and setNavTitleText
     * checks for GONE to decide whether to measure against the left container instead of the back
     * button.
     */
    public void setNavBackVisibility(boolean isVisible) {
        if (mBackButton != null) {
            if (isVisible && mBackButton.getVisibility() != View.VISIBLE) {
                mBackButton.setVisibility(View.VISIBLE);
            } else if (!isVisible && mBackButton.getVisibility() != View.GONE) {
                mBackButton.setVisibility(View.GONE);
            }
        }
    }


    /*
        UI
     */
    public void setNavBarBackgroundColor(int color) {
        if (mNavBarLayout != null) {
            mNavBarLayout.setBackgroundColor(color);
        }
    }

    public void setNavLeftButtonContainerVisibility(boolean isVisible) {
        if (mNavLeftContainer != null) {
            if (isVisible) {
                mNavLeftContainer.setVisibility(View.VISIBLE);
            } else {
                mNavLeftContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setNavRightButtonContainerVisibility(boolean isVisible) {
        if (mNavRightContainer != null) {
            if (isVisible) {
                mNavRightContainer.setVisibility(View.VISIBLE);
            } else {
                mNavRightContainer.setVisibility(View.GONE);
            }
        }
    }


    public void setNavTitleImage(int drawable) {
        if (mNavImageTitle != null) {
            mNavImageTitle.setImageDrawable(ContextCompat.getDrawable(this, drawable));
        }
    }

    /**
     * Unlike the String overload, this one does not schedule the width check, so a long title set
     * here is not held between the nav buttons.
     */
    public void setNavTitleText(int titleText) {
        if (mNavTitle != null) {
            mNavTitle.setText(titleText);
        }
    }


    /**
     * After the next layout pass (the listener removes itself, so it runs once), the title's width
     * is compared with the screen width minus the left part and the right container. Worked
     * example: a 1080 px screen, a 144 px back button and a 200 px right container give maxWidth
     * 736, so a 900 px title is constrained between them and fixed at 736 px. Any exception during
     * this adjustment is logged, and the title keeps its current layout.
     */
    public void setNavTitleText(String titleText) {

        if (mNavTitle != null) {
            mNavTitle.setText(titleText);
            mNavTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mNavTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        // When the back button is GONE, the left container marks the left edge
                        // instead, so custom left buttons are also kept clear of the title.
                        View navLeftView = (mBackButton.getVisibility() == View.GONE)? mNavLeftContainer:mBackButton;
                        int maxWidth = ScreenUtils.getScreenWidth((Activity) mContext) - (navLeftView).getWidth() - (mNavRightContainer).getWidth();
                        // Keep a long title between the left and right buttons
                        if(mNavTitle.getWidth() > maxWidth){
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone((ConstraintLayout) mNavBarLayout);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.START, navLeftView.getId(), ConstraintSet.END);
                            constraintSet.connect(mNavTitle.getId(), ConstraintSet.END, mNavRightContainer.getId(), ConstraintSet.START);
                            constraintSet.applyTo((ConstraintLayout) mNavBarLayout);
                            mNavTitle.getLayoutParams().width = maxWidth;
                        }
                    } catch (Exception e) {
                        Timber.d(e);
                    }
                }
            });

        }
    }


    public void setNavTitleTextColor(int color) {
        if (mNavTitle != null) {
            mNavTitle.setTextColor(color);
        }
    }

    /**
     * The nav bar is handed to CommonUtils' transparent-status setup and then given a transparent
     * background so the content behind it shows through.
     */
    public void setNavTransparent() {
        if (mNavBarLayout != null) {
            CommonUtils.setTransparentStatusLayout(this, mNavBarLayout);
            mNavBarLayout.setBackgroundColor(ContextCompat.getColor(this, ColorIds.transparent));
        }
    }

    public void setOnEmptyViewClickListener(View.OnClickListener viewClickListener) {
        mEmptyViewClickListener = viewClickListener;
    }


    public void setOnErrorViewClickListener(View.OnClickListener viewClickListener) {
        mErrorViewClickListener = viewClickListener;
    }

    /**
     * leftContainer is hidden only by alpha, so it still takes up space and still receives taps.
     * On Android 15 and above, with the parallax padding flag on, the padding view is colored with
     * getStatusBarPaddingColor and sized to the status-bar height; with the flag off,
     * resetStatusBar pads and colors from navBar. Below 15, with the flag on, the padding view is
     * painted the theme's fixed black and the light-status-bar flag is cleared, giving light icons
     * on the black strip.
     */
    public void setTransparentNavigationAndStatusTextColor(View navBar, View leftContainer) {
        leftContainer.setAlpha(0.f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ThemeManager.getTheme().getFeatureFlags().isParallaxImageDetailStatusBarPaddingEnabled()){
                View statusBarPaddingView = findViewById(ViewIds.statusBarPaddingView);
                statusBarPaddingView.setBackgroundColor(getStatusBarPaddingColor());
                statusBarPaddingView.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
            } else {
                resetStatusBar(navBar);
            }
        } else {
            CommonUtils.setTransparentStatusLayout((Activity) mContext, navBar);
            CommonUtils.setLightStatusBar(mContext);

            if (ThemeManager.getTheme().getFeatureFlags().isParallaxImageDetailStatusBarPaddingEnabled()) {
                View statusBarPaddingView = findViewById(ViewIds.statusBarPaddingView);
                statusBarPaddingView.setBackgroundColor(ThemeManager.getTheme().getColor("fixed_black"));
                Window window = getWindow();
                View decorView = window.getDecorView();
                int systemUiFlags = decorView.getSystemUiVisibility();
                systemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(systemUiFlags);
                navBar.setFitsSystemWindows(false);
                statusBarPaddingView.getLayoutParams().height = Utility.getStatusBarHeight(mContext);
            }
        }


    }

    /**
     * mPageStatus is set to loading (1) only when the dialog is actually shown. The guards stop a
     * second call from showing it again and skip activities that are finishing.
     */
    public void showProgressDialog() {
        if (!CommonUtils.isActivityFinishing(mContext) && (mProgressDialog != null) && !mProgressDialog.isShowing()) {
            mPageStatus = 1;
            mProgressDialog.show();
        }
    }

    /**
     * Replaces the empty-overlay listener and its auto-dismiss flag together. With autoDismiss
     * false, the overlay stays until setEmptyStatus(false) or handleViewStatus hides it.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener mClickListener, boolean autoDismiss) {
        mEmptyViewClickListener = mClickListener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener viewClickListener, boolean autoDismiss) {
        mErrorViewClickListener = viewClickListener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    /**
     * Each shadow image that exists in the layout is set to VISIBLE or GONE on its own; a missing
     * one is skipped.
     */
    public void setShadowImageVisibility(boolean isShowTopShadow, boolean isShowBottomShadow) {
        ImageView shadowUpView = findViewById(ViewIds.shadowUp);
        ImageView shadowDownView = findViewById(ViewIds.shadowDown);

        if (shadowUpView != null) {
            if (isShowTopShadow) {
                shadowUpView.setVisibility(View.VISIBLE);
            } else {
                shadowUpView.setVisibility(View.GONE);
            }
        }

        if (shadowDownView != null) {
            if (isShowBottomShadow) {
                shadowDownView.setVisibility(View.VISIBLE);
            } else {
                shadowDownView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the version dialog whatever the build type, unlike the gesture path, which requires a
     * debug build. initSystemInfo must have run first.
     */
    public void showDebugInfoDialog() {
        mWMADebugInfoDialog.show(getSupportFragmentManager(), TAG);
    }
}
