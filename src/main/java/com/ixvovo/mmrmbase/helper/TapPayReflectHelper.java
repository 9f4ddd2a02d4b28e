package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

/**
 * Calls the app's BaseTapPayReflectHelper subclass, named by the string resource
 * tap_pay_reflect_handler_class and created once by reflection. Without it (the app has no TapPay
 * module) the calls do nothing.
 */
public class TapPayReflectHelper {
    private static volatile TapPayReflectHelper sInstance;

    private BaseTapPayReflectHelper mHandler;

    private TapPayReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.tap_pay_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseTapPayReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static TapPayReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TapPayReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TapPayReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void showTapPaySettingDialog(Context context) {
        if (mHandler != null) {
            mHandler.showTapPaySettingDialog(context);
        }
    }
}
