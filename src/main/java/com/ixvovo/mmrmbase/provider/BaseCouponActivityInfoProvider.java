package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The coupon activity module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getCouponActivityInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseCouponActivityInfoProvider extends IProvider {

    /**
     * The coupon activities of the brands brandIds, told to callback.
     */
    void getCouponActivityInformation(java.util.List<Integer> brandIds, com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback callback);

    /**
     * The name of a coupon activity's redeem type, with the names of the points its conditions
     * ask for (pointInfoMap, externalPointInfoMap: by point id).
     */
    String getRedeemTypeName(String redeemType, java.util.List<com.ixvovo.mmrmbase.model.local.RedeemPointConditionData> pointList,
                             java.util.Map<Integer, com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean> pointInfoMap,
                             java.util.Map<Integer, com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean> externalPointInfoMap);
}
