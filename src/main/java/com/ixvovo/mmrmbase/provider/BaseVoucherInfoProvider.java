package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The voucher module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getVoucherInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseVoucherInfoProvider extends IProvider {
}
