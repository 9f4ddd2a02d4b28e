package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The voucher module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getVoucherInfoProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseVoucherInfoProvider extends IProvider {

    /**
     * The information of the vouchers with these ids (full_info: with the full texts), by voucher
     * id; loadFailureCallback is told when the request fails.
     */
    void getVoucherInformation(java.util.List<Integer> voucherIds, boolean full_info,
                               com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback<com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean> callback,
                               com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback loadFailureCallback);
}
