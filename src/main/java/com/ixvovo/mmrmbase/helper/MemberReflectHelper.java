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
    private static volatile MemberReflectHelper sInstance;

    private BaseMemberReflectHelper mHandler;

    private MemberReflectHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.member_reflect_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseMemberReflectHelper) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static MemberReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (MemberReflectHelper.class) {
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
}
