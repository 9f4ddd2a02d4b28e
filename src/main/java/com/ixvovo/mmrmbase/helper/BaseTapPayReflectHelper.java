package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * What the TapPay (payment) module does for the rest of the app. The app names its subclass in the
 * string resource tap_pay_reflect_handler_class, and TapPayReflectHelper calls it.
 */
public abstract class BaseTapPayReflectHelper {

    /**
     * Shows the payment settings dialog (from the setting home).
     */
    public abstract void showTapPaySettingDialog(Context context);
}
