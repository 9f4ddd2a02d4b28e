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
     * Looks up the brands of these ids and hands them to the listener, keyed by brand id (the ids
     * as the caller holds them: String for the CMS items, Integer for stores and coupons).
     */
    <K> void getBrandInformation(List<K> brandIds, BrandInformationListener<K> listener);

    /** As above; isFullInformation: the brands' full records are wanted. */
    <K> void getBrandInformation(List<K> brandIds, boolean isFullInformation, BrandInformationListener<K> listener);

    interface BrandInformationListener<K> {
        void onBrandInformation(Map<K, BrandInformationBean> brandInformationMap);
    }

    /**
     * Searches the brands with their information (isFullInformation: the full records); the
     * listener gets the brands and the total count, or the failure.
     */
    void searchBrandWithInformation(android.content.Context context, boolean isFullInformation,
                                    BrandSearchListener listener, BrandSearchFailureListener failureListener);

    interface BrandSearchListener {
        void onSuccess(List<BrandInformationBean> data, int total);
    }

    interface BrandSearchFailureListener {
        void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg);
    }
}
