/*
 * Pairs a coupon information bean with a boolean flag, both held in public mutable fields and also
 * exposed through getters and setters.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

public class CouponCacheData {
    public boolean fullInfo;
    public CouponInformationBean couponInformationBean;

    public CouponCacheData(final boolean isFullInfo, final CouponInformationBean couponInformationBean) {
        fullInfo = isFullInfo;
        this.couponInformationBean = couponInformationBean;
    }

    /**
     * Never returns null: with no bean set it returns a fresh empty one without storing it, so
     * edits to that returned bean are lost.
     */
    public CouponInformationBean getCouponInformationBean() {
        return couponInformationBean == null ? new CouponInformationBean() : couponInformationBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public void setCouponInformationBean(final CouponInformationBean couponInformationBean) {
        this.couponInformationBean = couponInformationBean;
    }

    public void setFullInfo(final boolean fullInfo) {
        this.fullInfo = fullInfo;
    }
}
