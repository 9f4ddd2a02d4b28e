package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The brand module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getBrandInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseBrandInfoProvider extends IProvider {
}
