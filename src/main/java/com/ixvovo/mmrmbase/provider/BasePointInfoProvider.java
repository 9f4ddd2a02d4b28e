package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The point module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getPointInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BasePointInfoProvider extends IProvider {
}
