package com.ixvovo.mmrmmember.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Records the member module's analytics events (login, register, member card, member profile)
 * with Firebase Analytics.
 */
public class MemberModuleEventHelper {

    private static MemberModuleEventHelper sInstance;

    public static synchronized MemberModuleEventHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MemberModuleEventHelper();
        }
        return sInstance;
    }

    /**
     * A member logged in.
     */
    public void memberLoginSuccess() {
        logEvent("member_login_success", new Bundle());
    }

    /**
     * A member finished registering.
     */
    public void memberRegisterSuccess() {
        logEvent("member_register_success", new Bundle());
    }

    /**
     * The member card was opened.
     */
    public void openMemberCard() {
        logEvent("open_member_card", new Bundle());
    }

    /**
     * The member profile was opened: the member's number.
     */
    public void openMemberProfile(MemberProfileDataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("member_no", bean.getMember_no());
        logEvent("open_member_profile", bundle);
    }

    private void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, bundle);
    }
}
