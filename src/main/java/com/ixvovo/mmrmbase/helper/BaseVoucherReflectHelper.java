package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * What the voucher module does for the rest of the app. The app names its subclass in the string
 * resource voucher_reflect_handler_class, and VoucherReflectHelper calls it.
 */
public abstract class BaseVoucherReflectHelper {

    public abstract void openVoucherDetailPage(Context context, int voucherId);

    public abstract void openMyVoucherBoxExchangeListPage(Context context);
}
