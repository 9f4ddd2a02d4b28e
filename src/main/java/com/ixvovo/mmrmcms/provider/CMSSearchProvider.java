/*
 * CMS provider registered with ARouter under the path below, implementing the base module's
 * provider interface. Each method wraps the caller's params in the matching request body and wraps
 * the callback in an ApiSubscriber bound to the stored context. It then forwards both to the
 * CMSAPI singleton. init must run before any request, because every subscriber is built with
 * mContext.
 */
package com.ixvovo.mmrmcms.provider;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.network.CMSAPI;

@Route(path = "/cms/CMSSearchProvider")
public class CMSSearchProvider implements BaseCMSSearchProvider {

    /**
     * Set only by init; it is used for every ApiSubscriber and to read the member token.
     */
    private Context mContext;

    @Override
    public void cmsListCategoryInformation(final CMSListCategoryInformationBody.Params params, final RequestCallback<CMSListCategoryInformationResponse> requestCallback) {
        final CMSListCategoryInformationBody cmsListCategoryInformationBody = new CMSListCategoryInformationBody(params);
        final ApiSubscriber<CMSListCategoryInformationResponse> mApiSubscriber = new ApiSubscriber<>(mContext, requestCallback);

        CMSAPI.getInstance().cmsListCategoryInformation(cmsListCategoryInformationBody, mApiSubscriber);
    }

    @Override
    public void getCMSSearchListItemInformation(final CMSSearchListItemBody.Params params, final RequestCallback<CMSSearchListItemResponse> requestCallback) {
        final CMSSearchListItemBody cmsSearchListItemBody = new CMSSearchListItemBody(params);
        final ApiSubscriber<CMSSearchListItemResponse> mApiSubscriber = new ApiSubscriber<>(mContext, requestCallback);

        CMSAPI.getInstance().searchCMSListItem(cmsSearchListItemBody, mApiSubscriber);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public void memberMessageInbox(final MemberMessageInboxBody.Params params, final RequestCallback<MemberMessageInboxResponse> requestCallback) {
        final MemberMessageInboxBody memberMessageInboxBody = new MemberMessageInboxBody(params);
        // Of these requests, only the member inbox attaches the signed-in member's token. The
        // token is read from MemberHelper on each call, so a later login or logout applies to the
        // next request.
        memberMessageInboxBody.setMemberAccessToken(MemberHelper.getMemberAccessToken(mContext));
        final ApiSubscriber<MemberMessageInboxResponse> mApiSubscriber = new ApiSubscriber<>(mContext, requestCallback);

        CMSAPI.getInstance().memberMessageInbox(memberMessageInboxBody, mApiSubscriber);
    }

    @Override
    public void publicMessageInbox(final PublicMessageInboxBody.Params params, final RequestCallback<PublicMessageInboxResponse> requestCallback) {
        // Unlike memberMessageInbox, this request sends no member token.
        final PublicMessageInboxBody publicMessageInboxBody = new PublicMessageInboxBody(params);
        final ApiSubscriber<PublicMessageInboxResponse> mApiSubscriber = new ApiSubscriber<>(mContext, requestCallback);

        CMSAPI.getInstance().publicMessageInbox(publicMessageInboxBody, mApiSubscriber);
    }
}
