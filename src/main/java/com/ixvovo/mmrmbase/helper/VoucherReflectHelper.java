package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;

import timber.log.Timber;

/**
 * Calls the app's BaseVoucherReflectHelper subclass, named by the string resource
 * voucher_reflect_handler_class and created once by reflection. Without that resource (no voucher
 * module in the app) its calls do nothing.
 */
public class VoucherReflectHelper {
    private static volatile VoucherReflectHelper sInstance;

    private BaseVoucherReflectHelper mHandler;

    private VoucherReflectHelper() {
        try {
            Context context = BaseMyApplication.getContext();
            int resId = context.getResources().getIdentifier("voucher_reflect_handler_class", "string", context.getPackageName());
            String className = resId == 0 ? "" : context.getString(resId);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseVoucherReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static VoucherReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens the detail of one voucher.
     */
    public void openVoucherDetailPage(Context context, int voucherId) {
        if (mHandler != null) {
            mHandler.openVoucherDetailPage(context, voucherId);
        }
    }

    /**
     * Opens the member's voucher box, where vouchers are exchanged.
     */
    public void openMyVoucherBoxExchangeListPage(Context context) {
        if (mHandler != null) {
            mHandler.openMyVoucherBoxExchangeListPage(context);
        }
    }
}
