package com.ixvovo.mmrmmember.network;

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

    private static volatile MemberAPI instance = null;

    private MemberQuery mMemberQuery;

    /**
     * mMemberQuery is created only when the server URL is non-empty.
     */
    private MemberAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mMemberQuery = retrofit.create(MemberQuery.class);
        }
    }

    public static MemberAPI getInstance() {
        if (instance == null) {
            synchronized (MemberAPI.class) {
                if (instance == null)
                    instance = new MemberAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void getMemberCard(final GetMemberCardBody getMemberCardBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.getMemberCard(this.encrypt(getMemberCardBody)), apiSubscriber);
    }

    public void updateMemberPhoto(final UpdateMemberPhotoBody updateMemberPhotoBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mMemberQuery.updateMemberPhoto(this.encrypt(updateMemberPhotoBody)), apiSubscriber);
    }

}
