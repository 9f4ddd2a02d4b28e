package com.ixvovo.mmrmmember.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.membercard.MemberCardBaseViewModel;

/**
 * The service (ARouter provider, route string member_vm_provider_service) that names the view model
 * class of the member card (MemberCard).
 */
public interface BaseMemberVMProvider extends IProvider {

    Class<? extends MemberCardBaseViewModel> getMemberCardVM();
}
