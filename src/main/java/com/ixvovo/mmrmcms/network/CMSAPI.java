/*
 * Singleton gateway for the CMS endpoints. It builds a Retrofit client from the base class's
 * builder when a server URL is set. Each request method passes its body through encrypt and hands
 * the resulting Observable, with the caller's ApiSubscriber, to the base class's toSubscribe.
 * resetInstance drops the singleton, so the next getInstance builds a new client from the current
 * server URL.
 */
package com.ixvovo.mmrmcms.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;

import retrofit2.Retrofit;

public class CMSAPI extends MMRMBase_API {

    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a
     * half-built instance.
     */
    private static volatile CMSAPI instance = null;

    private CMSQuery mCMSQuery;

    private CMSAPI() {
        // With an empty server URL no client is built and mCMSQuery stays null. Requests through
        // this instance therefore need the URL set before the first getInstance call, or a reset
        // after it is set.
        if(!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mCMSQuery = retrofit.create(CMSQuery.class);
        }
    }

    public static CMSAPI getInstance() {
        if (instance == null) {
            synchronized (CMSAPI.class) {
                if (instance == null)
                    instance = new CMSAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // This only clears the static reference; callers still holding the old instance keep using
        // its old client.
        instance = null;
    }

    public void searchCMSListItem(final CMSSearchListItemBody cmsSearchListItemBody, final ApiSubscriber apiSubscriber) {
        // CMSQuery methods take a GeneralSignBody, so the value that encrypt returns is what gets
        // posted, not the raw body.
        toSubscribe(mCMSQuery.searchCMSListItem(this.encrypt(cmsSearchListItemBody)), apiSubscriber);
    }

    public void cmsBook(final CMSBookBody cmsBookBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.cmsBook(this.encrypt(cmsBookBody)), apiSubscriber);
    }

    public void cmsBookPage(final CMSBookPageBody cmsBookPageBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.cmsBookPage(this.encrypt(cmsBookPageBody)), apiSubscriber);
    }

    public void cmsHyperlinkInformation(final CMSHyperlinkInformationBody cmsHyperlinkInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.cmsHyperlinkInformation(this.encrypt(cmsHyperlinkInformationBody)), apiSubscriber);
    }

    public void cmsListCategoryInformation(final CMSListCategoryInformationBody cmsListCategoryInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.cmsListCategoryInformation(this.encrypt(cmsListCategoryInformationBody)), apiSubscriber);
    }

    public void memberMessageInbox(final MemberMessageInboxBody memberMessageInboxBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.memberMessageInbox(this.encrypt(memberMessageInboxBody)), apiSubscriber);
    }

    public void publicMessageInbox(final PublicMessageInboxBody publicMessageInboxBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mCMSQuery.publicMessageInbox(this.encrypt(publicMessageInboxBody)), apiSubscriber);
    }

}
