package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.List;
import java.util.Map;

/**
 * The brand module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getBrandInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseBrandInfoProvider extends IProvider {

    /**
     * Looks up the brands of these ids and hands them to the listener, keyed by brand id.
     */
    void getBrandInformation(List<String> brandIds, BrandInformationListener listener);

    interface BrandInformationListener {
        void onBrandInformation(Map<String, BrandInformationBean> brandInformationMap);
    }
}
