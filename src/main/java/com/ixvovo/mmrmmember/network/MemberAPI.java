/*
 * Exposes one method per member endpoint: each passes the request body through encrypt, hands the
 * result to the matching MemberQuery call and gives the resulting Observable to toSubscribe with
 * the caller's subscriber. A single lazily created instance owns the Retrofit proxy mMemberQuery,
 * built once from the base class's retrofitBuilder and server URL. resetInstance drops that
 * instance, so the next getInstance builds a new proxy from whatever getServerUrl returns then.
 */
package com.ixvovo.mmrmmember.network;

import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartyLoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendLoginVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.auth.ResendForgetVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordVerifyBody;
import com.ixvovo.mmrmmember.model.backend.auth.ForgetPasswordBody;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.data.PelneNiaBody;
import com.ixvovo.mmrmmember.model.backend.data.ResendPelneNiaBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMobileBarcodeBody;
import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the member endpoints (member/...). Each request body goes through
 * encrypt before it is posted, and toSubscribe delivers the result to the given subscriber.
 */
public class MemberAPI extends MMRMBase_API {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MemberAPI instance = null;

    /**
     * Stays null when the server URL was empty at construction; the request methods use it without
     * a null check, so the URL has to be set before the instance is first created.
     */
    private MemberQuery mMemberQuery;

    /**
     * mMemberQuery is created only when the server URL is non-empty.
     */
    private MemberAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            // Retrofit.create returns a proxy whose methods perform the POST requests declared in
            // MemberQuery.
            Retrofit retrofit = retrofitBuilder().build();
            mMemberQuery = retrofit.create(MemberQuery.class);
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static MemberAPI getInstance() {
        if (instance == null) {
            synchronized (MemberAPI.class) {
                if (instance == null)
                    instance = new MemberAPI();
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference; an instance already handed out keeps its mMemberQuery, and
     * the next getInstance constructs a new one.
     */
    @Override
    public void resetInstance() {
        instance = null;
    }

    /**
     * The subscriber receives a GetMemberCardResponse, whose getters replace a missing code_info
     * or card_info with empty objects.
     */
    public void getMemberCard(final GetMemberCardBody getMemberCardBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.getMemberCard(this.encrypt(getMemberCardBody)), apiSubscriber);
    }

    public void updateMemberPhoto(final UpdateMemberPhotoBody updateMemberPhotoBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateMemberPhoto(this.encrypt(updateMemberPhotoBody)), apiSubscriber);
    }

    public void updateMemberProfile(final UpdateMemberProfileBody updateMemberProfileBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateMemberProfile(this.encrypt(updateMemberProfileBody)), apiSubscriber);
    }

    /**
     * Posts to member/verify_member_mobile; it completes the change begun by updateMemberMobile,
     * and resendPelneNia asks for a new code for the same number.
     */
    public void pelneNia(final PelneNiaBody pelneNiaBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.pelneNia(this.encrypt(pelneNiaBody)), apiSubscriber);
    }

    public void resendPelneNia(final ResendPelneNiaBody resendPelneNiaBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.resendPelneNia(this.encrypt(resendPelneNiaBody)), apiSubscriber);
    }

    public void verifyMemberPassword(final VerifyMemberPasswordBody verifyMemberPasswordBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.verifyMemberPassword(this.encrypt(verifyMemberPasswordBody)), apiSubscriber);
    }

    public void updateMemberMobile(final UpdateMemberMobileBody updateMemberMobileBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateMemberMobile(this.encrypt(updateMemberMobileBody)), apiSubscriber);
    }

    public void updateMemberPassword(final UpdateMemberPasswordBody updateMemberPasswordBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateMemberPassword(this.encrypt(updateMemberPasswordBody)), apiSubscriber);
    }

    /**
     * The subscriber receives a VerifyMobileBarcodeResponse; its Data.isIs_valid is the outcome of
     * the check.
     */
    public void verifyMobileBarcode(final VerifyMobileBarcodeBody verifyMobileBarcodeBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.verifyMobileBarcode(this.encrypt(verifyMobileBarcodeBody)), apiSubscriber);
    }

    public void getThirdPartyBindInformation(final GetThirdPartyBindInformationBody getThirdPartyBindInformationBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.getThirdPartyBindInformation(this.encrypt(getThirdPartyBindInformationBody)), apiSubscriber);
    }

    public void bindThirdParty(final BindThirdPartyBody bindThirdPartyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.bindThirdParty(this.encrypt(bindThirdPartyBody)), apiSubscriber);
    }

    public void unbindThirdParty(final UnbindThirdPartyBody unbindThirdPartyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.unbindThirdParty(this.encrypt(unbindThirdPartyBody)), apiSubscriber);
    }

    /**
     * First call of the password reset; resendForgetVerify and resetPassword later take the
     * reset's temporary token, and resetPassword expects the reset to have been verified through
     * forgetPasswordVerify.
     */
    public void forgetPassword(final ForgetPasswordBody forgetPasswordBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.forgetPassword(this.encrypt(forgetPasswordBody)), apiSubscriber);
    }

    public void forgetPasswordVerify(final ForgetPasswordVerifyBody forgetPasswordVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.forgetPasswordVerify(this.encrypt(forgetPasswordVerifyBody)), apiSubscriber);
    }

    public void resendForgetVerify(final ResendForgetVerifyBody resendForgetVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.resendForgetVerify(this.encrypt(resendForgetVerifyBody)), apiSubscriber);
    }

    public void resetPassword(final ResetPasswordBody resetPasswordBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.resetPassword(this.encrypt(resetPasswordBody)), apiSubscriber);
    }

    /**
     * Answers with LoginResponse; the follow-up resendLoginVerify sends the login's temporary
     * token as its access token.
     */
    public void login(final LoginBody loginBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.login(this.encrypt(loginBody)), apiSubscriber);
    }

    public void loginVerify(final LoginVerifyBody loginVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.loginVerify(this.encrypt(loginVerifyBody)), apiSubscriber);
    }

    public void resendLoginVerify(final ResendLoginVerifyBody resendLoginVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.resendLoginVerify(this.encrypt(resendLoginVerifyBody)), apiSubscriber);
    }

    /**
     * The body type comes from the third-party login module, yet it is encrypted and posted the
     * same way as the member bodies.
     */
    public void thirdPartyLogin(final ThirdPartyLoginBody thirdPartyLoginBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.thirdPartyLogin(this.encrypt(thirdPartyLoginBody)), apiSubscriber);
    }

    /**
     * registerCheck validates the form before register; register answers with the temporary token
     * that registerVerify, resendRegisterVerify and updateRegisterMobile then send as their access
     * token.
     */
    public void registerCheck(final com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody registerCheckBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.registerCheck(this.encrypt(registerCheckBody)), apiSubscriber);
    }

    public void register(final com.ixvovo.mmrmmember.model.backend.auth.RegisterBody registerBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.register(this.encrypt(registerBody)), apiSubscriber);
    }

    public void registerVerify(final com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody registerVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.registerVerify(this.encrypt(registerVerifyBody)), apiSubscriber);
    }

    public void resendRegisterVerify(final com.ixvovo.mmrmmember.model.backend.auth.ResendRegisterVerifyBody resendRegisterVerifyBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.resendRegisterVerify(this.encrypt(resendRegisterVerifyBody)), apiSubscriber);
    }

    /**
     * Changes the mobile number of a registration that is still waiting for verification,
     * identified by its temporary token.
     */
    public void updateRegisterMobile(final com.ixvovo.mmrmmember.model.backend.auth.UpdateRegisterMobileBody updateRegisterMobileBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateRegisterMobile(this.encrypt(updateRegisterMobileBody)), apiSubscriber);
    }

    /**
     * Closes the account of the member whose stored access token MemberVoidBody read when it was
     * built.
     */
    public void memberVoid(final com.ixvovo.mmrmmember.model.backend.data.MemberVoidBody memberVoidBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.memberVoid(this.encrypt(memberVoidBody)), apiSubscriber);
    }
}
