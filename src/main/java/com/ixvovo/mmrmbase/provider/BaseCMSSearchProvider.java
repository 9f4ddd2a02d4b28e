package com.ixvovo.mmrmbase.provider;

import app.network.RequestCallback;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;

/**
 * The CMS module's ARouter service, looked up by its route (BaseActivity / BaseFragment
 * getCMSSearchProvider). The module's provider implements it; init(Context) comes from IProvider.
 */
public interface BaseCMSSearchProvider extends IProvider {

    /**
     * Searches the CMS list items (e.g. type "home_ad" or "modal_ad") and reports to the callback.
     */
    void getCMSSearchListItemInformation(CMSSearchListItemBody.Params params, RequestCallback<CMSSearchListItemResponse> requestCallback);

    /**
     * Reads the CMS list categories of a type (e.g. "news").
     */
    void cmsListCategoryInformation(CMSListCategoryInformationBody.Params params, RequestCallback<CMSListCategoryInformationResponse> requestCallback);

    /**
     * Reads the member's inbox messages.
     */
    void memberMessageInbox(MemberMessageInboxBody.Params params, RequestCallback<MemberMessageInboxResponse> requestCallback);

    /**
     * Reads the inbox messages meant for every member.
     */
    void publicMessageInbox(PublicMessageInboxBody.Params params, RequestCallback<PublicMessageInboxResponse> requestCallback);
}
