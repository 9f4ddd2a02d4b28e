package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * What the wallet (stored-value card) module does for the rest of the app. The app names its
 * subclass in the string resource ts_wallet_reflect_handler_class, and TSWalletReflectHelper calls
 * it.
 */
public abstract class BaseTSWalletReflectHelper {

    public abstract void openWalletCardListPage(Context context);

    public abstract void openWalletManageCardPage(Context context);

    /**
     * Shows the wallet's settings dialog (from the setting home).
     */
    public abstract void showWalletSettingDialog(Context context);
}
