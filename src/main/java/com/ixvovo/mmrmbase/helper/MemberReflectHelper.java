/*
 * Forwards each member operation to a handler object chosen the first time getInstance is called.
 * Each public method checks mHandler and either passes its arguments through unchanged or falls
 * back. Void calls return silently, getSecurityQuestionDisplayText returns its input, and
 * getMemberSecurityQuestionOptions returns an empty list. Only the private constructor assigns
 * mHandler, so a handler that failed to load stays absent for the life of the process.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;

import timber.log.Timber;

/**
 * Calls the app's BaseMemberReflectHelper subclass, named by the string resource
 * member_reflect_handler_class and created once by reflection. Without it (an empty name, or a
 * class that cannot be created) the calls do nothing and the listeners are not called.
 */
public class MemberReflectHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile MemberReflectHelper sInstance;

    /**
     * Null when the resource is empty or reflection fails; nothing outside the constructor writes
     * it.
     */
    private BaseMemberReflectHelper mHandler;

    private MemberReflectHelper() {
        try {
            // Uses the application context rather than a caller's, because the constructor takes
            // no arguments.
            String className = BaseMyApplication.getContext().getString(R.string.member_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                // newInstance needs an accessible no-argument constructor. A class that is not a
                // BaseMemberReflectHelper throws ClassCastException, which the catch below
                // absorbs.
                mHandler = (BaseMemberReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            // Failures are logged only at debug level, so a misnamed class turns every call into a
            // silent no-op.
            Timber.d(e);
        }
    }

    public static MemberReflectHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists.
        if (sInstance == null) {
            synchronized (MemberReflectHelper.class) {
                // Rechecked under the lock so two threads that both saw null build only one
                // instance.
                if (sInstance == null) {
                    sInstance = new MemberReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void getMemberProfileCache(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener, boolean forceRefresh) {
        if (mHandler != null) {
            mHandler.getMemberProfileCache(context, listener, forceRefresh);
        }
    }

    public void getMemberSummary(Context context, BaseMemberReflectHelper.GetMemberSummaryListener listener) {
        if (mHandler != null) {
            mHandler.getMemberSummary(context, listener);
        }
    }

    /**
     * The value itself when there is no handler.
     */
    public String getSecurityQuestionDisplayText(Context context, String questionValue) {
        if (mHandler != null) {
            return mHandler.getSecurityQuestionDisplayText(context, questionValue);
        }
        return questionValue;
    }

    public void showMemberCard(Context context) {
        if (mHandler != null) {
            mHandler.showMemberCard(context);
        }
    }

    /**
     * The cached profile when there is one (forceRefresh false).
     */
    public void getMemberProfileCache(Context context, BaseMemberReflectHelper.GetMemberProfileListener listener) {
        getMemberProfileCache(context, listener, false);
    }

    public void startVerify(Context context, BaseMemberReflectHelper.PelneNiaListener listener) {
        if (mHandler != null) {
            mHandler.startVerify(context, listener);
        }
    }

    public void verifyMemberBarcode(Context context, String barcode, BaseMemberReflectHelper.VerifyMobileBarcodeListener listener) {
        if (mHandler != null) {
            mHandler.verifyMemberBarcode(context, barcode, listener);
        }
    }

    public void updateMemberMobile(Context context, String mobile, String password, BaseMemberReflectHelper.MemberUpdateMobileListener listener) {
        if (mHandler != null) {
            mHandler.updateMemberMobile(context, mobile, password, listener);
        }
    }

    public void updateMemberPassword(Context context, String oldPassword, String newPassword, BaseMemberReflectHelper.MemberUpdatePasswordListener listener) {
        if (mHandler != null) {
            mHandler.updateMemberPassword(context, oldPassword, newPassword, listener);
        }
    }

    /**
     * An empty list when there is no handler.
     */
    public java.util.List<String> getMemberSecurityQuestionOptions() {
        if (mHandler != null) {
            // Passes the application context because this method takes no Context parameter.
            return mHandler.getMemberSecurityQuestionOptions(BaseMyApplication.getContext());
        }
        // A new list on each call, so a caller may change it without affecting anyone else.
        return new java.util.ArrayList<>();
    }

    public void resetPassword(Context context, String tempToken, String password, BaseMemberReflectHelper.MemberResetPasswordListener listener) {
        if (mHandler != null) {
            mHandler.resetPassword(context, tempToken, password, listener);
        }
    }

    public void registerCheck(Context context, com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean data, BaseMemberReflectHelper.MemberRegisterCheckListener listener) {
        if (mHandler != null) {
            mHandler.registerCheck(context, data, listener);
        }
    }

    public void register(Context context, com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean data, String thirdPartySource, BaseMemberReflectHelper.MemberRegisterListener listener) {
        if (mHandler != null) {
            mHandler.register(context, data, thirdPartySource, listener);
        }
    }

    public void registerVerify(Context context, String tempToken, String verifyCode, BaseMemberReflectHelper.MemberRegisterVerifyListener listener) {
        if (mHandler != null) {
            mHandler.registerVerify(context, tempToken, verifyCode, listener);
        }
    }

    public void login(Context context, String account, String password, BaseMemberReflectHelper.MemberLoginListener listener) {
        if (mHandler != null) {
            mHandler.login(context, account, password, listener);
        }
    }

    public void memberVoid(Context context, BaseMemberReflectHelper.MemberVoidResultListener listener) {
        if (mHandler != null) {
            mHandler.memberVoid(context, listener);
        }
    }

    public void checkPaymentPassword(Context context, BaseMemberReflectHelper.CheckPaymentPasswordCallback callback) {
        if (mHandler != null) {
            mHandler.checkPaymentPassword(context, callback);
        }
    }
}
