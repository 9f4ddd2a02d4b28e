/*
 * Base fragment that builds its root view from either a view-binding hook or a layout id. It then
 * themes whichever shared views the layout contains: shadow images, the root background, and the
 * empty and error placeholders. Once the view exists, it creates a non-cancelable progress dialog
 * and applies the status bar. Subclasses toggle the placeholders with setEmptyStatus and
 * setErrorStatus, which share one page-status field. They also fetch ARouter service providers
 * that are looked up lazily, cached, and whose route paths come from string resources.
 */
package com.ixvovo.mmrmbase;

import theme.ThemeManager;

import statusbar.StatusBarHelper2;

import image.EmptyImageProvider;

import style.ViewStyler;

import utils.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach. It is cast to an Activity for the status bar and used for dialogs,
     * finishing checks and network checks.
     */
    protected Context mContext;
    private View mRootView;
    /**
     * Null until onViewCreated runs, so showProgressDialog and dismissProgressDialog must not be
     * called before then.
     */
    private Dialog mProgressDialog;
    /**
     * Called from the placeholder click handlers, before any auto-dismiss.
     */
    private View.OnClickListener mEmptyViewClickListener, mErrorViewClickListener;
    /**
     * Each provider is resolved through ARouter on first use and then reused for the life of this
     * fragment instance.
     */
    private BaseBrandInfoProvider mBrandInfoProvider;
    private BaseStoreProvider mStoreProvider;
    private BaseMyCouponInfoProvider mMyCouponInfoProvider;
    private BaseCouponActivityInfoProvider mCouponActivityInfoProvider;
    private BaseVoucherInfoProvider mVoucherInfoProvider;
    private BasePointInfoProvider mPointInfoProvider;
    private BasePointActivityInfoProvider mPointActivityInfoProvider;
    private BaseCMSSearchProvider mCMSSearchProvider;
    private ImageView mUpShadowImage, mDownShadowImage;
    /**
     * Holds 0 while no placeholder is shown, 2 while the empty view is shown and 3 while the error
     * view is shown. Showing one placeholder overwrites the other's status, and hiding either one
     * resets the status to 0.
     */
    private int mPageStatus;
    /**
     * When true, a click on the matching placeholder hides it after the listener has run.
     */
    private boolean mEmptyViewAutoDismiss, mErrorViewAutoDismiss;

    @LayoutRes
    public abstract int getContentView();

    /**
     * Override to return a binding's root view; returning null falls back to inflating
     * getContentView().
     */
    public View getContentViewWithViewBinding(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null result from the binding hook wins, and in that case the layout id from
        // getContentView is never read.
        if (getContentViewWithViewBinding(inflater, container) != null) {
            mRootView = getContentViewWithViewBinding(inflater, container);
        } else {
            mRootView = inflater.inflate(getContentView(), container, false);
        }

        // The init calls below all search mRootView, so they must come after it is assigned.
        ARouter.getInstance().inject(this);
        initShadowImageView();
        initBackgroundRootViewBackground();
        initAnotherStateView();

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the dialog from staying on screen after this fragment's view is
        // gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built once with an empty message and reused by every show and dismiss call.
        mProgressDialog = newCommonProgressDialog("");
        // The cast requires the fragment to be attached to an Activity.
        StatusBarHelper2.applyStatusBar((Activity) mContext);
    }

    /**
     * Because it is not cancelable, back presses and outside taps leave it up; only
     * dismissProgressDialog or onDestroyView close it.
     */
    private Dialog newCommonProgressDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(LayoutResources.PROGRESS_DIALOG, null, false);
        ((TextView) view.findViewById(ViewIdResources.DIALOG_TEXT)).setText(message);
        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    public void showProgressDialog() {
        // Skipped while the host activity is finishing; the isShowing check makes repeated calls
        // harmless.
        if (!CommonUtils.isActivityFinishing(mContext)) {
            if (!mProgressDialog.isShowing()) mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (!CommonUtils.isActivityFinishing(mContext)) {
            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
        }
    }

    /**
     * Every part is optional: if the layout lacks the empty view, the error view or any of their
     * children, that part is skipped. The error message itself is set later by setErrorStatus.
     */
    public void initAnotherStateView() {
        View emptyView = mRootView.findViewById(ViewIdResources.EMPTY_VIEW);
        View errorView = mRootView.findViewById(ViewIdResources.ERROR_VIEW);

        if (emptyView != null) {
            emptyView.setBackgroundColor(ThemeManager.getInstance().getThemeColors().getBackgroundColor());
            TextView emptyText = emptyView.findViewById(ViewIdResources.EMPTY_TEXT);
            if (emptyText != null) {
                emptyText.setText(ThemeManager.getInstance().getString("g_e_no_data_retry"));
                ViewStyler.applyStyle(emptyText);
            }
        }

        if (errorView != null) {
            errorView.setBackgroundColor(ThemeManager.getInstance().getThemeColors().getBackgroundColor());
            TextView errorText = errorView.findViewById(ViewIdResources.ERROR_TEXT);
            ImageView errorImage = errorView.findViewById(ViewIdResources.ERROR_IMAGE);
            if (errorText != null) ViewStyler.applyStyle(errorText);
            if (errorImage != null) errorImage.setImageResource(EmptyImageProvider.getInstance().getErrorImage());
        }
    }

    public void initBackgroundRootViewBackground() {
        // Only a root carrying the BACKGROUND_ROOT id gets the theme's main background color;
        // other layouts keep their own background.
        if (mRootView.getId() == ViewIdResources.BACKGROUND_ROOT) {
            mRootView.setBackgroundColor(ThemeManager.getInstance().getColor("background_main"));
        }
    }

    /**
     * The fields stay null when the layout has no shadow views, and setShadowImageVisibility then
     * leaves them alone.
     */
    public void initShadowImageView() {
        mUpShadowImage = mRootView.findViewById(ViewIdResources.UP_SHADOW);
        mDownShadowImage = mRootView.findViewById(ViewIdResources.DOWN_SHADOW);

        if (mUpShadowImage != null) {
            mUpShadowImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_shadow_up_n"));
        }

        if (mDownShadowImage != null) {
            mDownShadowImage.setImageResource(ThemeManager.getInstance().getDrawableId("img_common_shadow_down_n"));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden shadows take up no layout space.
     */
    public void setShadowImageVisibility(boolean up, boolean down) {
        if (mUpShadowImage != null) {
            if (up) {
                mUpShadowImage.setVisibility(View.VISIBLE);
            } else {
                mUpShadowImage.setVisibility(View.GONE);
            }
        }

        if (mDownShadowImage != null) {
            if (down) {
                mDownShadowImage.setVisibility(View.VISIBLE);
            } else {
                mDownShadowImage.setVisibility(View.GONE);
            }
        }
    }

    public BaseBrandInfoProvider getBrandInfoProvider() {
        if (mBrandInfoProvider == null) {
            mBrandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance().build(getString(StringResources.BRAND_INFO)).navigation();
        }
        return mBrandInfoProvider;
    }

    public BaseStoreProvider getStoreProvider() {
        if (mStoreProvider == null) {
            mStoreProvider = (BaseStoreProvider) ARouter.getInstance().build(getString(StringResources.STORE_PROVIDER)).navigation();
        }
        return mStoreProvider;
    }

    public BaseMyCouponInfoProvider getMyCouponInfoProvider() {
        if (mMyCouponInfoProvider == null) {
            mMyCouponInfoProvider = (BaseMyCouponInfoProvider) ARouter.getInstance().build(getString(StringResources.MY_COUPON_INFO)).navigation();
        }
        return mMyCouponInfoProvider;
    }

    public BaseCouponActivityInfoProvider getCouponActivityInfoProvider() {
        if (mCouponActivityInfoProvider == null) {
            mCouponActivityInfoProvider = (BaseCouponActivityInfoProvider) ARouter.getInstance().build(getString(StringResources.COUPON_ACTIVITY_INFO)).navigation();
        }
        return mCouponActivityInfoProvider;
    }

    public BaseVoucherInfoProvider getVoucherInfoProvider() {
        // Unlike the other providers, a blank route path skips the lookup, so this getter can
        // return null.
        if ((mVoucherInfoProvider == null) && (!TextUtils.isEmpty(getString(StringResources.VOUCHER_INFO)))) {
            mVoucherInfoProvider = (BaseVoucherInfoProvider) ARouter.getInstance().build(getString(StringResources.VOUCHER_INFO)).navigation();
        }
        return mVoucherInfoProvider;
    }

    public BasePointInfoProvider getPointInfoProvider() {
        if (mPointInfoProvider == null) {
            mPointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(getString(StringResources.POINT_INFO)).navigation();
        }
        return mPointInfoProvider;
    }

    public BasePointActivityInfoProvider getPointActivityInfoProvider() {
        if (mPointActivityInfoProvider == null) {
            mPointActivityInfoProvider = (BasePointActivityInfoProvider) ARouter.getInstance().build(getString(StringResources.POINT_ACTIVITY_INFO)).navigation();
        }
        return mPointActivityInfoProvider;
    }

    public BaseCMSSearchProvider getCMSSearchProvider() {
        if (mCMSSearchProvider == null) {
            mCMSSearchProvider = (BaseCMSSearchProvider) ARouter.getInstance().build(getString(StringResources.CMS_SEARCH)).navigation();
        }
        return mCMSSearchProvider;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Works on getView(), so a call made before onCreateView returns or after the view is
     * destroyed does nothing, not even a status change.
     */
    public void setEmptyStatus(boolean visibility) {
        if (getView() != null) {
            View emptyView = getView().findViewById(ViewIdResources.EMPTY_VIEW);
            if (visibility) {
                mPageStatus = 2;
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                    // The handler reads the listener and the auto-dismiss flag when the click
                    // happens, so a later setOnEmptyViewClickListener call takes effect without
                    // showing the view again.
                    emptyView.setOnClickListener(v -> {
                        if (mEmptyViewClickListener != null) {
                            mEmptyViewClickListener.onClick(v);
                        }
                        if (mEmptyViewAutoDismiss) {
                            setEmptyStatus(false);
                        }
                    });
                }
            } else {
                mPageStatus = 0;
                if (emptyView != null) emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setErrorStatus(boolean visibility) {
        if (getView() != null) {
            View errorView = getView().findViewById(ViewIdResources.ERROR_VIEW);
            if (visibility) {
                mPageStatus = 3;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    TextView errorText = errorView.findViewById(ViewIdResources.ERROR_TEXT);
                    // The message depends on connectivity: for example, with the network off,
                    // g_e_connect_retry is shown; otherwise g_e_network_retry is shown.
                    if (!CommonUtils.isNetworkConnected(mContext)) {
                        errorText.setText(ThemeManager.getInstance().getString("g_e_connect_retry"));
                    } else {
                        errorText.setText(ThemeManager.getInstance().getString("g_e_network_retry"));
                    }

                    errorView.setOnClickListener(v -> {
                        if (mErrorViewClickListener != null) {
                            mErrorViewClickListener.onClick(v);
                        }
                        if (mErrorViewAutoDismiss) {
                            setErrorStatus(false);
                        }
                    });
                }
            } else {
                mPageStatus = 0;
                if (errorView != null) errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Searches mRootView, so it works as soon as onCreateView has set it. It changes only the
     * content, not visibility or page status.
     */
    public void setEmptyViewContent(int imageRes, String desc) {
        View emptyView = mRootView.findViewById(ViewIdResources.EMPTY_VIEW);
        if (emptyView != null) {
            TextView emptyText = emptyView.findViewById(ViewIdResources.EMPTY_TEXT);
            ImageView emptyImage = emptyView.findViewById(ViewIdResources.EMPTY_IMAGE);
            if (emptyText != null) emptyText.setText(desc);
            if (emptyImage != null) emptyImage.setImageResource(imageRes);
        }
    }

    public void setOnEmptyViewClickListener(View.OnClickListener listener) {
        mEmptyViewClickListener = listener;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener) {
        mErrorViewClickListener = listener;
    }

    /**
     * Unlike this overload, the one-argument setters leave the auto-dismiss flag as it was.
     */
    public void setOnEmptyViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mEmptyViewClickListener = listener;
        mEmptyViewAutoDismiss = autoDismiss;
    }

    public void setOnErrorViewClickListener(View.OnClickListener listener, boolean autoDismiss) {
        mErrorViewClickListener = listener;
        mErrorViewAutoDismiss = autoDismiss;
    }

    /**
     * True only while the last status call showed the empty view; a later setErrorStatus(true)
     * makes this false.
     */
    public boolean isEmptyStatus() {
        return mPageStatus == 2;
    }

    public boolean isErrorStatus() {
        return mPageStatus == 3;
    }
}
