package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;

/**
 * Loads the member's current points for the list's point switcher
 * (CouponActivityListPointSwitcherContentHelper's default asks the member summary).
 */
public interface CouponActivityListPointSwitcherContentDelegate {
    void getPointSwitchData(Context context, CouponActivityPointSwitchContentListener listener);
}
