package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;

import java.util.List;

/**
 * Told by the coupon activity module's provider how a lookup of coupon activities goes: it starts,
 * the activities it found, a failure (whether it was the network, and the message), and that all
 * its work has finished.
 */
public interface CouponActivityInfoDataCallback {
    void onStartLoad();

    void onFinishLoad();

    void onRequestSuccess(List<CouponActivityInformationBean> list);

    void onRequestFailure(boolean isNetworkFailure, String errorString);
}
