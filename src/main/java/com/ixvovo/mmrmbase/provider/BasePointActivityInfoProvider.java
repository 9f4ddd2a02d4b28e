package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The point activity module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getPointActivityInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BasePointActivityInfoProvider extends IProvider {
}
