package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The point activity module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getPointActivityInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BasePointActivityInfoProvider extends IProvider {

    /**
     * The point activities of the brands brandIds, told to callback.
     */
    void getPointActivityInformation(java.util.List<Integer> brandIds, com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback callback);

    /**
     * The name of a point activity's redeem type.
     */
    String getRedeemTypeName(String redeemType);
}
