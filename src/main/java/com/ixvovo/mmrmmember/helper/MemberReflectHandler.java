/*
 * Carries out BaseMemberReflectHelper's member operations by calling MemberDataApi and MemberAPI
 * and passing each RequestCallback on to the caller's listener. Most methods follow one pattern: a
 * start callback on the listener, the request wrapped in ApiSubscriber with the context, then
 * success, failure (hasFinished, resultCode, message) and a done callback passed straight through.
 * The profile is kept in static fields shared by every instance, together with the token it was
 * fetched with, so a token change or clearProfileCache makes the next read request it again.
 * memberVoid logs the member out on success, and checkPaymentPassword answers failure without any
 * request.
 */
package com.ixvovo.mmrmmember.helper;

import com.ixvovo.mmrmmember.model.backend.auth.LoginBean;
import com.ixvovo.mmrmmember.model.backend.auth.LoginBody;
import com.ixvovo.mmrmmember.model.backend.auth.LoginResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import app.pelnenia.PasswordVerifyDialog;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberMobileBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMemberPasswordBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMobileBarcodeBody;
import com.ixvovo.mmrmmember.model.backend.data.VerifyMobileBarcodeResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;

import memberdata.MemberDataApi;

/**
 * The member module's side of BaseMemberReflectHelper: the member's profile and summary from the
 * member APIs, with the logged-in member's access token. The app's subclass supplies the member
 * card (showMemberCard).
 */
public abstract class MemberReflectHandler extends BaseMemberReflectHelper {

    /** The profile last loaded, and the token it was loaded with. */
    private static MemberProfileDataBean sProfileCache;
    /**
     * Compared with TextUtils.equals, so two null tokens count as equal; a cache loaded with token
     * A misses as soon as the stored token becomes B.
     */
    private static String sProfileCacheToken;

    /**
     * A profile cached for the same access token answers at once (onSuccess, onRequestDone)
     * unless forceRefresh; otherwise member/member_profile is requested and its answer cached.
     */
    @Override
    public void getMemberProfileCache(Context context, GetMemberProfileListener listener, boolean forceRefresh) {
        // The token is read on every call, so a member who logs in as someone else gets a new
        // request rather than the previous member's profile.
        String token = MemberHelper.getMemberAccessToken(context);
        if (!forceRefresh && sProfileCache != null && TextUtils.equals(token, sProfileCacheToken)) {
            // On a cache hit onStart is never called; onSuccess and onRequestDone follow
            // synchronously, before the method returns.
            listener.onSuccess(sProfileCache);
            listener.onRequestDone();
            return;
        }
        listener.onStart();
        MemberDataApi.getInstance().getMemberProfile(new GetMemberProfileBody(token), new ApiSubscriber<>(context, new RequestCallback<GetMemberProfileResponse>() {
            @Override
            public void onRequestSuccess(GetMemberProfileResponse response) {
                // Cache and token are written before the listener runs, so a read triggered from
                // onSuccess already hits the cache; the member number is also stored through
                // MemberHelper.
                sProfileCache = response.getData();
                sProfileCacheToken = token;
                MemberHelper.setMemberNo(context, response.getData().getMember_no());
                listener.onSuccess(response.getData());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                // A failure leaves any earlier cache in place; only a success replaces it.
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public void getMemberSummary(Context context, GetMemberSummaryListener listener) {
        listener.onStart();
        // The summary is never cached; every call makes a new request with the current token.
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberDataApi.getInstance().getMemberSummary(body, new ApiSubscriber<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
                // The whole response goes to the listener, not only its data.
                listener.onSuccess(response);
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    /**
     * A question value names the app's string of its text; a value without such a string is shown
     * as it is.
     */
    @Override
    public String getSecurityQuestionDisplayText(Context context, String questionValue) {
        if (TextUtils.isEmpty(questionValue)) {
            return "";
        }
        // getIdentifier returns 0 when no string resource has that name, and the raw value is then
        // returned. This is the same lookup MemberSecurityQuestionHelper uses, so the text matches
        // the options that getMemberSecurityQuestionOptions lists.
        int resId = context.getResources().getIdentifier(questionValue, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : questionValue;
    }

    /**
     * Forgets the cached profile, so the next getMemberProfileCache requests it again.
     */
    public static void clearProfileCache() {
        // The fields are static, so this clears the cache for every instance, whatever token it
        // was loaded with.
        sProfileCache = null;
        sProfileCacheToken = null;
    }

    /**
     * The password check dialog (PasswordVerifyDialog); the entered password is checked with
     * member/verify_member_password.
     */
    @Override
    public void startVerify(Context context, PelneNiaListener listener) {
        PasswordVerifyDialog.create(context, new PasswordVerifyDialog.VerifyListener() {
            @Override
            public void onConfirmClick(String password) {
                // Start is reported only after the member confirms, not when the dialog opens;
                // cancelling never calls onVerificationStart.
                listener.onVerificationStart();
                MemberAPI.getInstance().verifyMemberPassword(new VerifyMemberPasswordBody(password), new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(EmptyResultResponse response) {
                        // The entered password goes back to the listener with the success, so the
                        // caller can reuse it in a later request.
                        listener.onVerificationSuccess(password);
                    }

                    @Override
                    public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                        listener.onVerificationFailure(hasFinished, resultCode, message);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }
                }));
            }

            @Override
            public void onCancelClick() {
                listener.onCancelClick();
            }
        }).show();
    }

    @Override
    public void verifyMemberBarcode(Context context, String barcode, VerifyMobileBarcodeListener listener) {
        listener.onStartLoad();
        MemberAPI.getInstance().verifyMobileBarcode(new VerifyMobileBarcodeBody(barcode), new ApiSubscriber<>(context, new RequestCallback<VerifyMobileBarcodeResponse>() {
            @Override
            public void onRequestSuccess(VerifyMobileBarcodeResponse response) {
                // onSuccess(true) only when the response has data and is_valid is set; missing
                // data counts as an invalid barcode, not as a failure.
                listener.onSuccess(response.getData() != null && response.getData().isIs_valid());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                // The done callback maps to onFinishLoad, pairing with the onStartLoad called
                // before the request.
                listener.onFinishLoad();
            }
        }));
    }

    @Override
    public void updateMemberMobile(Context context, String mobile, String password, MemberUpdateMobileListener listener) {
        listener.onStart();
        MemberAPI.getInstance().updateMemberMobile(new UpdateMemberMobileBody(mobile, password), new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public void updateMemberPassword(Context context, String oldPassword, String newPassword, MemberUpdatePasswordListener listener) {
        listener.onStart();
        MemberAPI.getInstance().updateMemberPassword(new UpdateMemberPasswordBody(oldPassword, newPassword), new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                // Only the server's message (getRm) is passed on success, unlike
                // updateMemberMobile, which passes the whole response.
                listener.onSuccess(response.getRm());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public java.util.List<String> getMemberSecurityQuestionOptions(Context context) {
        // The texts come back in the order of the member_security_question_values array.
        return MemberSecurityQuestionHelper.getSecurityQuestionOptions(context);
    }

    /**
     * member/reset_password with the temporary token; onStart before, onRequestDone after.
     */
    @Override
    public void resetPassword(Context context, String tempToken, String password, MemberResetPasswordListener listener) {
        listener.onStart();
        com.ixvovo.mmrmmember.network.MemberAPI.getInstance().resetPassword(new com.ixvovo.mmrmmember.model.backend.auth.ResetPasswordBody(tempToken, password),
                new ApiSubscriber<>(context, new RequestCallback<com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse>() {
                    @Override
                    public void onRequestSuccess(com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                        listener.onFailure(hasFinished, resultCode, message);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onRequestDone();
                    }
                }));
    }

    /**
     * member/login with account and password.
     */
    @Override
    public void login(Context context, String account, String password, MemberLoginListener listener) {
        listener.onStart();
        LoginBody body = new LoginBody(new LoginBody.Params(account, password));
        MemberAPI.getInstance().login(body, new ApiSubscriber<>(context, new RequestCallback<LoginResponse>() {
            @Override
            public void onRequestSuccess(LoginResponse response) {
                // Missing data is replaced by an empty LoginBean, whose getters turn null tokens
                // into ""; a response without data calls onLoginSuccess("", false, "").
                LoginBean bean = response.getData() == null ? new LoginBean() : response.getData();
                listener.onLoginSuccess(bean.getAccess_token(), bean.isNeed_verify(), bean.getTemp_access_token());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public void registerCheck(Context context, MemberProfileDataBean data, MemberRegisterCheckListener listener) {
        listener.onStart();
        // The profile data is sent for checking only; success carries no data, and the actual
        // registration is a separate register call.
        MemberAPI.getInstance().registerCheck(new com.ixvovo.mmrmmember.model.backend.auth.RegisterCheckBody(data), new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                listener.onSuccess();
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    /**
     * member/register; its answer is the registration's temporary token.
     */
    @Override
    public void register(Context context, MemberProfileDataBean data, String thirdPartySource, MemberRegisterListener listener) {
        listener.onStart();
        // RegisterBody adds third_party_source only when thirdPartySource is not empty; the
        // response data (the temporary token) goes to onSuccess as it is.
        MemberAPI.getInstance().register(new com.ixvovo.mmrmmember.model.backend.auth.RegisterBody(data, thirdPartySource), new ApiSubscriber<>(context, new RequestCallback<com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse>() {
            @Override
            public void onRequestSuccess(com.ixvovo.mmrmmember.model.backend.auth.RegisterResponse response) {
                listener.onSuccess(response.getData());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    /**
     * member/register_verify; on success the listener gets the server's message and the new
     * member's access token.
     */
    @Override
    public void registerVerify(Context context, String tempToken, String verifyCode, MemberRegisterVerifyListener listener) {
        listener.onStart();
        MemberAPI.getInstance().registerVerify(new com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyBody(tempToken, verifyCode), new ApiSubscriber<>(context, new RequestCallback<com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse>() {
            @Override
            public void onRequestSuccess(com.ixvovo.mmrmmember.model.backend.auth.RegisterVerifyResponse response) {
                // The listener gets the server's message first, then the data, which is the new
                // member's access token.
                listener.onSuccess(response.getRm(), response.getData());
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onRequestDone();
            }
        }));
    }

    @Override
    public void memberVoid(Context context, MemberVoidResultListener listener) {
        listener.onStartLoad();
        MemberAPI.getInstance().memberVoid(new com.ixvovo.mmrmmember.model.backend.data.MemberVoidBody(), new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                // Logout runs before onSuccess, so the listener already sees a logged-out member;
                // the profile cache is not cleared here.
                MemberHelper.logout(context);
                listener.onSuccess();
            }

            @Override
            public void onRequestFailure(boolean hasFinished, String resultCode, String message) {
                listener.onFailure(hasFinished, resultCode, message);
            }

            @Override
            public void onRequestDone(String tag) {
                listener.onFinishLoad();
            }
        }));
    }

    /**
     * The app has no payment password (no payment module), so the check fails and the caller
     * opens the payment password route.
     */
    @Override
    public void checkPaymentPassword(Context context, CheckPaymentPasswordCallback callback) {
        // All three callbacks run synchronously in this order, so a caller's loading UI opens and
        // closes before the failure is handled.
        callback.onStartLoad();
        callback.onFinishLoad();
        callback.onFailure();
    }
}
