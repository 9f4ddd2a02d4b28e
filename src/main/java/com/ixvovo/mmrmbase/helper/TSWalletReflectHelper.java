/*
 * Forwards wallet page and dialog requests to a handler class named in a string resource and built
 * by reflection in the private constructor, the first time getInstance runs. A failed load is
 * logged and never retried, because the singleton keeps its null handler for the life of the
 * process.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

/**
 * Calls the app's BaseTSWalletReflectHelper subclass, named by the string resource
 * ts_wallet_reflect_handler_class and created once by reflection. Without it (the app has no wallet
 * module) the calls do nothing.
 */
public class TSWalletReflectHelper {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile TSWalletReflectHelper sInstance;

    /**
     * Stays null when the resource is empty or the class cannot be found, built or cast, and every
     * forwarding method checks it.
     */
    private BaseTSWalletReflectHelper mHandler;

    private TSWalletReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.ts_wallet_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                // newInstance needs a public no-argument constructor; a class that does not extend
                // BaseTSWalletReflectHelper throws ClassCastException, which the catch turns into
                // a null handler.
                mHandler = (BaseTSWalletReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static TSWalletReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TSWalletReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TSWalletReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void openWalletCardListPage(Context context) {
        if (mHandler != null) {
            mHandler.openWalletCardListPage(context);
        }
    }

    public void openWalletManageCardPage(Context context) {
        if (mHandler != null) {
            mHandler.openWalletManageCardPage(context);
        }
    }

    public void showWalletSettingDialog(Context context) {
        if (mHandler != null) {
            mHandler.showWalletSettingDialog(context);
        }
    }
}
