/*
 * Retrofit declaration of the CMS endpoints used by CMSAPI. Each method POSTs a signed body to a
 * path relative to the client's base URL and returns an RxJava Observable of a typed response.
 * Every request body has the same GeneralSignBody type, so only the method called decides which
 * response class the reply is parsed into.
 */
package com.ixvovo.mmrmcms.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CMSQuery {

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path rather
     * than at the host root.
     */
    @POST("cms/search_cms_list_item")
    Observable<CMSSearchListItemResponse> searchCMSListItem(@Body GeneralSignBody generalSignBody);

    @POST("cms/cms_book")
    Observable<CMSBookResponse> cmsBook(@Body GeneralSignBody generalSignBody);

    @POST("cms/cms_book_page")
    Observable<CMSBookPageResponse> cmsBookPage(@Body GeneralSignBody generalSignBody);

    @POST("cms/cms_hyperlink_information")
    Observable<CMSHyperlinkInformationResponse> cmsHyperlinkInformation(@Body GeneralSignBody generalSignBody);

    @POST("cms/cms_list_category_information")
    Observable<CMSListCategoryInformationResponse> cmsListCategoryInformation(@Body GeneralSignBody generalSignBody);

    @POST("cms/member_message_inbox")
    Observable<MemberMessageInboxResponse> memberMessageInbox(@Body GeneralSignBody generalSignBody);

    @POST("cms/public_message_inbox")
    Observable<PublicMessageInboxResponse> publicMessageInbox(@Body GeneralSignBody generalSignBody);

}
