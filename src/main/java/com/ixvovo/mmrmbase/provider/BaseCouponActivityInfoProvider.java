package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The coupon activity module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getCouponActivityInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseCouponActivityInfoProvider extends IProvider {
}
