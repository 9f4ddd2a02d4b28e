/*
 * Lazily created singleton that issues the point activity requests. The constructor builds a
 * Retrofit client from the inherited builder and creates the PointActivityQuery proxy. Each
 * request method signs its body with the inherited encrypt, then passes the resulting observable
 * and the subscriber to toSubscribe. resetInstance drops the cached instance, so the next
 * getInstance builds a new client.
 */
package com.ixvovo.mmrmpointactivity.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the point activity endpoints: the redeem types, the search, the
 * activities' information and the redeem. Each body is signed (encrypt) before it is posted.
 */
public class PointActivityAPI extends MMRMBase_API {

    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile PointActivityAPI instance = null;

    private PointActivityQuery mPointActivityQuery;

    private PointActivityAPI() {
        // With an empty server url no proxy is created, and mPointActivityQuery stays null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mPointActivityQuery = retrofit.create(PointActivityQuery.class);
        }
    }

    public static PointActivityAPI getInstance() {
        if (instance == null) {
            synchronized (PointActivityAPI.class) {
                if (instance == null)
                    instance = new PointActivityAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // Only the static reference is cleared; callers still holding the old instance keep using
        // its client.
        instance = null;
    }

    public void briefPointActivityType(final BriefPointActivityTypeBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mPointActivityQuery.briefPointActivityType(this.encrypt(body)), apiSubscriber);
    }

    public void searchPointActivity(final SearchPointActivityBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mPointActivityQuery.searchPointActivity(this.encrypt(body)), apiSubscriber);
    }

    public void pointActivityInformation(final PointActivityInformationBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mPointActivityQuery.pointActivityInformation(this.encrypt(body)), apiSubscriber);
    }

    public void redeemPointActivity(final RedeemPointActivityBody body, final ApiSubscriber apiSubscriber) {
        toSubscribe(mPointActivityQuery.redeemPointActivity(this.encrypt(body)), apiSubscriber);
    }
}
