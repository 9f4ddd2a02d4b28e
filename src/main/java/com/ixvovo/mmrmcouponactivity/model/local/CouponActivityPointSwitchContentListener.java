package com.ixvovo.mmrmcouponactivity.model.local;

import java.util.List;

/**
 * The steps of loading the member's current points for the coupon activity list's point switcher.
 */
public interface CouponActivityPointSwitchContentListener {
    void onStart();

    void onSuccess(List<PointSwitcherDataBean> result);

    void onFailure(boolean isMMRMAPI, String apiString, String message);

    void onFinish();
}
