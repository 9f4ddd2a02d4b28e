/*
 * Declares the member module's Retrofit endpoints. Each method POSTs one GeneralSignBody to a path
 * relative to the base URL and returns an RxJava Observable of the typed response. MemberAPI
 * creates the proxy and wraps each method, encrypting the request body first.
 */
package com.ixvovo.mmrmmember.network;

import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartyLoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyResponse;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordResponse;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMobileBarcodeResponse;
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

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL including its
     * path; a leading slash would resolve them from the host root instead.
     */
    @POST("member/member_card")
    Observable<GetMemberCardResponse> getMemberCard(@Body GeneralSignBody generalSignBody);

    @POST("member/update_member_photo")
    Observable<EmptyResultResponse> updateMemberPhoto(@Body GeneralSignBody generalSignBody);

    @POST("member/update_member_profile")
    Observable<EmptyResultResponse> updateMemberProfile(@Body GeneralSignBody generalSignBody);

    /**
     * The Java method name differs from the path; MemberAPI.pelneNia is the matching caller.
     */
    @POST("member/verify_member_mobile")
    Observable<EmptyResultResponse> pelneNia(@Body GeneralSignBody generalSignBody);

    @POST("member/resend_member_mobile_verify_code")
    Observable<EmptyResultResponse> resendPelneNia(@Body GeneralSignBody generalSignBody);

    @POST("member/verify_member_password")
    Observable<EmptyResultResponse> verifyMemberPassword(@Body GeneralSignBody generalSignBody);

    @POST("member/update_member_mobile")
    Observable<EmptyResultResponse> updateMemberMobile(@Body GeneralSignBody generalSignBody);

    @POST("member/update_member_password")
    Observable<EmptyResultResponse> updateMemberPassword(@Body GeneralSignBody generalSignBody);

    /**
     * Only this call and member_card, third_party_bind_information, forget_password, login,
     * login_verify, third_party_login, register and register_verify return typed data; every other
     * call yields EmptyResultResponse.
     */
    @POST("member/verify_mobile_barcode")
    Observable<VerifyMobileBarcodeResponse> verifyMobileBarcode(@Body GeneralSignBody generalSignBody);

    @POST("member/third_party_bind_information")
    Observable<GetThirdPartyBindInformationResponse> getThirdPartyBindInformation(@Body GeneralSignBody generalSignBody);

    @POST("member/bind_third_party")
    Observable<EmptyResultResponse> bindThirdParty(@Body GeneralSignBody generalSignBody);

    @POST("member/unbind_third_party")
    Observable<EmptyResultResponse> unbindThirdParty(@Body GeneralSignBody generalSignBody);

    /**
     * ForgetPasswordResponse answers the first step; the verify, resend and reset calls that
     * follow return EmptyResultResponse.
     */
    @POST("member/forget_password")
    Observable<ForgetPasswordResponse> forgetPassword(@Body GeneralSignBody generalSignBody);

    @POST("member/forget_password_verify")
    Observable<EmptyResultResponse> forgetPasswordVerify(@Body GeneralSignBody generalSignBody);

    @POST("member/resend_forget_password_verify")
    Observable<EmptyResultResponse> resendForgetVerify(@Body GeneralSignBody generalSignBody);

    @POST("member/reset_password")
    Observable<EmptyResultResponse> resetPassword(@Body GeneralSignBody generalSignBody);

    @POST("member/login")
    Observable<LoginResponse> login(@Body GeneralSignBody generalSignBody);

    @POST("member/login_verify")
    Observable<LoginVerifyResponse> loginVerify(@Body GeneralSignBody generalSignBody);

    @POST("member/resend_login_verify")
    Observable<EmptyResultResponse> resendLoginVerify(@Body GeneralSignBody generalSignBody);

    /**
     * ThirdPartyLoginResponse comes from the third-party login module, unlike the other response
     * types here.
     */
    @POST("member/third_party_login")
    Observable<ThirdPartyLoginResponse> thirdPartyLogin(@Body GeneralSignBody generalSignBody);

    @POST("member/register_check")
    Observable<EmptyResultResponse> registerCheck(@Body GeneralSignBody generalSignBody);

    /**
     * The response types are written fully qualified here, as they are in MemberAPI; importing
     * them would be equivalent.
     */
    @POST("member/register")
    Observable<com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse> register(@Body GeneralSignBody generalSignBody);

    @POST("member/register_verify")
    Observable<com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse> registerVerify(@Body GeneralSignBody generalSignBody);

    @POST("member/resend_register_verify")
    Observable<EmptyResultResponse> resendRegisterVerify(@Body GeneralSignBody generalSignBody);

    /**
     * Sent during registration with the temporary token, before register_verify succeeds.
     */
    @POST("member/update_register_mobile")
    Observable<EmptyResultResponse> updateRegisterMobile(@Body GeneralSignBody generalSignBody);

    /**
     * Closing the account returns EmptyResultResponse, like the other calls that change member
     * data.
     */
    @POST("member/member_void")
    Observable<EmptyResultResponse> memberVoid(@Body GeneralSignBody generalSignBody);
}
