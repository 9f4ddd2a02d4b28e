package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

/**
 * What the member module does for the rest of the app. The app names its subclass in the string
 * resource member_reflect_handler_class, and MemberReflectHelper calls it.
 */
public abstract class BaseMemberReflectHelper {

    public interface GetMemberProfileListener {
        void onStart();

        void onSuccess(MemberProfileDataBean profileData);

        void onFailure(boolean hasFinished, String resultCode, String message);

        void onRequestDone();
    }

    public interface GetMemberSummaryListener {
        void onStart();

        void onSuccess(MemberSummaryResponse response);

        void onFailure(boolean hasFinished, String resultCode, String message);

        void onRequestDone();
    }

    /**
     * The member's profile, from the cache unless forceRefresh is true.
     */
    public abstract void getMemberProfileCache(Context context, GetMemberProfileListener listener, boolean forceRefresh);

    public abstract void getMemberSummary(Context context, GetMemberSummaryListener listener);

    /**
     * The text shown for a stored security question value.
     */
    public abstract String getSecurityQuestionDisplayText(Context context, String questionValue);

    public abstract void showMemberCard(Context context);

    /**
     * Started by startVerify once the member has entered a password: onVerificationStart when the
     * check is sent, then onVerificationSuccess or onVerificationFailure; onCancelClick when the
     * member cancels the password dialog.
     */
    public interface PelneNiaListener {
        void onVerificationStart();

        void onVerificationSuccess(String password);

        void onVerificationFailure(boolean isNetworkError, String errorCode, String message);

        void onCancelClick();
    }

    public interface VerifyMobileBarcodeListener {
        void onStartLoad();

        /**
         * isValid: the server knows the e-invoice carrier (mobile barcode) and it may be used.
         */
        void onSuccess(boolean isValid);

        void onFailure(boolean isNetworkError, String errorCode, String message);

        void onFinishLoad();
    }

    public interface MemberUpdateMobileListener {
        void onStart();

        void onSuccess(com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse response);

        void onFailure(boolean isNetworkError, String errorCode, String message);

        void onRequestDone();
    }

    public interface MemberUpdatePasswordListener {
        void onStart();

        /**
         * message: the server's message (rm).
         */
        void onSuccess(String message);

        void onFailure(boolean isNetworkError, String errorCode, String message);

        void onRequestDone();
    }

    /**
     * Asks the member for the password (the password check dialog) and checks it on the server.
     */
    public abstract void startVerify(Context context, PelneNiaListener listener);

    public abstract void verifyMemberBarcode(Context context, String barcode, VerifyMobileBarcodeListener listener);

    /**
     * Asks for a new mobile number (the member's password confirms it); the server then sends a
     * verify code to that number.
     */
    public abstract void updateMemberMobile(Context context, String mobile, String password, MemberUpdateMobileListener listener);

    public abstract void updateMemberPassword(Context context, String oldPassword, String newPassword, MemberUpdatePasswordListener listener);

    public interface MemberResetPasswordListener {
        void onStart();

        void onRequestDone();

        /**
         * response.getRm(): the server's message.
         */
        void onSuccess(com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse response);

        void onFailure(boolean isNetworkError, String errorCode, String message);
    }

    /**
     * The texts of the security questions a member can choose, in order.
     */
    public abstract java.util.List<String> getMemberSecurityQuestionOptions(Context context);

    /**
     * Sets a new password with the temporary token of a verified forgotten-password request.
     */
    public abstract void resetPassword(Context context, String tempToken, String password, MemberResetPasswordListener listener);

    public interface MemberRegisterCheckListener {
        void onStart();

        /**
         * The registration data may be used (the mobile is not taken).
         */
        void onSuccess();

        void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg);

        void onRequestDone();
    }

    public interface MemberRegisterListener {
        void onStart();

        /**
         * tempToken: names the registration that the verify code confirms.
         */
        void onSuccess(String tempToken);

        void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg);

        void onRequestDone();
    }

    public interface MemberRegisterVerifyListener {
        void onStart();

        /**
         * message: the server's message (rm); accessToken: the new member's token, the member is
         * logged in.
         */
        void onSuccess(String message, String accessToken);

        void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg);

        void onRequestDone();
    }

    /**
     * Checks the registration data (the mobile is not taken) before the optional step.
     */
    public abstract void registerCheck(Context context, MemberProfileDataBean data, MemberRegisterCheckListener listener);

    /**
     * Registers the member; the server sends a verify code to the mobile.
     */
    public abstract void register(Context context, MemberProfileDataBean data, String thirdPartySource, MemberRegisterListener listener);

    public abstract void registerVerify(Context context, String tempToken, String verifyCode, MemberRegisterVerifyListener listener);

    public interface MemberLoginListener {
        void onStart();

        /**
         * token: the member access token; when needVerify, the token is empty and the login goes
         * on with a verification code under tempAccessToken.
         */
        void onLoginSuccess(String token, boolean needVerify, String tempAccessToken);

        void onFailure(boolean hasFinished, String resultCode, String message);

        void onRequestDone();
    }

    /**
     * Logs in with account and password.
     */
    public abstract void login(Context context, String account, String password, MemberLoginListener listener);

    public interface MemberVoidResultListener {
        void onStartLoad();

        void onFinishLoad();

        void onSuccess();

        void onFailure(boolean showErrorType, String errorCode, String errorMessage);
    }

    /**
     * Closes the logged-in member's account; on success the member is logged out.
     */
    public abstract void memberVoid(Context context, MemberVoidResultListener listener);

    public interface CheckPaymentPasswordCallback {
        void onStartLoad();

        void onFinishLoad();

        void onSuccess();

        void onFailure();
    }

    /**
     * Whether the member has set a payment password: onSuccess if so, else onFailure.
     */
    public abstract void checkPaymentPassword(Context context, CheckPaymentPasswordCallback callback);
}
