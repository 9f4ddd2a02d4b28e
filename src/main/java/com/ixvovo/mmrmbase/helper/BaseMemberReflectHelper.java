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
}
