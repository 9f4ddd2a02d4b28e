package com.ixvovo.mmrmmember.helper;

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

import memberdata.MemberDataApi;

/**
 * The member module's side of BaseMemberReflectHelper: the member's profile and summary from the
 * member APIs, with the logged-in member's access token. The app's subclass supplies the member
 * card (showMemberCard).
 */
public abstract class MemberReflectHandler extends BaseMemberReflectHelper {

    /** The profile last loaded, and the token it was loaded with. */
    private static MemberProfileDataBean sProfileCache;
    private static String sProfileCacheToken;

    /**
     * A profile cached for the same access token answers at once (onSuccess, onRequestDone)
     * unless forceRefresh; otherwise member/member_profile is requested and its answer cached.
     */
    @Override
    public void getMemberProfileCache(Context context, GetMemberProfileListener listener, boolean forceRefresh) {
        String token = MemberHelper.getMemberAccessToken(context);
        if (!forceRefresh && sProfileCache != null && TextUtils.equals(token, sProfileCacheToken)) {
            listener.onSuccess(sProfileCache);
            listener.onRequestDone();
            return;
        }
        listener.onStart();
        MemberDataApi.getInstance().getMemberProfile(new GetMemberProfileBody(token), new ApiSubscriber<>(context, new RequestCallback<GetMemberProfileResponse>() {
            @Override
            public void onRequestSuccess(GetMemberProfileResponse response) {
                sProfileCache = response.getData();
                sProfileCacheToken = token;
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

    @Override
    public void getMemberSummary(Context context, GetMemberSummaryListener listener) {
        listener.onStart();
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberDataApi.getInstance().getMemberSummary(body, new ApiSubscriber<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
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
        int resId = context.getResources().getIdentifier(questionValue, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : questionValue;
    }
}
