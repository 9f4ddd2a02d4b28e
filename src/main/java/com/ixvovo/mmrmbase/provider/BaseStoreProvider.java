package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The store module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getStoreProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseStoreProvider extends IProvider {
}
