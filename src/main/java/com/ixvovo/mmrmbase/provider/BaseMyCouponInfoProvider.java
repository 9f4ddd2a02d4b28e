package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The my coupon module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getMyCouponInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseMyCouponInfoProvider extends IProvider {
}
