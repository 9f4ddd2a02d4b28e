package com.ixvovo.mmrmmember.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the member module. Every call posts the GeneralSignBody that encrypt
 * makes of the request body.
 */
public interface MemberQuery {

    @POST("member/member_card")
    Observable<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody generalSignBody);

    @POST("member/update_member_photo")
    Observable<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody generalSignBody);

}
