/*
 * Coupon-transfer terms screen that reuses TermActivity and only relabels its agree button with a
 * themed string.
 */
package com.ixvovo.mmrmmycoupon;

import theme.ThemeManager;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.TermActivity;

@Route(path = "/mycoupon/CouponTransferTermActivity")
public class CouponTransferTermActivity extends TermActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label comes from a theme string resource id looked up by name.
        mAgree.setText(ThemeManager.getInstance().getStringResId("coupontransferterm_b_agree"));
    }
}
